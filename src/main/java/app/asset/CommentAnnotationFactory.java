/*
 * Builds a CommentAnnotation from an annotation element; AnnotationRegistry registers it under the
 * type "comment" on first use.
 */
package app.asset;

import arc.mf.model.asset.annotation.Annotation;

class CommentAnnotationFactory implements AnnotationFactory {
  // ----------------------------------------------------------------------
  // Implementation of AnnotationFactory
  // ----------------------------------------------------------------------
  @Override
  public Annotation createAnnotation(XmlElement xe) {
    return new CommentAnnotation(xe);
  }
}
