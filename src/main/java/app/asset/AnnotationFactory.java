/*
 * Builds an Annotation from one XML element; AnnotationRegistry keeps one implementation per
 * annotation type string.
 */
package app.asset;

import arc.mf.model.asset.annotation.Annotation;

public interface AnnotationFactory {
  public Annotation createAnnotation(XmlElement xs);
}
