/*
 * Adapts AnnotationRegistry to the Transformer2 interface so that a list of entry elements can be
 * mapped to Annotation objects, one call per element.
 */
package app.asset;

import arc.mf.model.asset.annotation.Annotation;

class AnnotationParser implements Transformer2
{
  // ----------------------------------------------------------------------
  // Constructor
  // ----------------------------------------------------------------------
  AnnotationParser(final AnnotationEntry owner){this.owner=owner;}

  /**
   * Returns null for an element whose type attribute matches no registered factory.
   */
  public Annotation parseAnnotation(XmlElement node)
  {
    return AnnotationRegistry.parseAnnotation(node);
  }

  // ----------------------------------------------------------------------
  // Implementation of Transformer2
  // ----------------------------------------------------------------------
  @Override
  public Object transform(Object obj)
  {
    return parseAnnotation((XmlElement)obj);
  }

  final AnnotationEntry owner;
}
