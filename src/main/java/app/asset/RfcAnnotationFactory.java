package app.asset;

import arc.mf.model.asset.annotation.Annotation;

/**
 * Builds request-for-change annotations for type "rfc".
 */
class RfcAnnotationFactory implements AnnotationFactory {
  // ----------------------------------------------------------------------
  // Implementation of AnnotationFactory
  // ----------------------------------------------------------------------
  @Override
  public Annotation createAnnotation(XmlElement xe) {
    return new RequestForChangeAnnotation(xe);
  }
}
