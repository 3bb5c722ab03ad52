/*
 * Represents a META-type annotation which, depending on the constructor, either carries no XML or
 * keeps the element and its meta child.
 */
package app.asset;

import arc.mf.model.asset.annotation.Annotation;

public class MetaAnnotation extends Annotation {
  // ----------------------------------------------------------------------
  // Fields
  // ----------------------------------------------------------------------
  private XmlElement meta;

  // ----------------------------------------------------------------------
  // Constructor
  // ----------------------------------------------------------------------
  public MetaAnnotation(XmlElement xe) {
    // Passes false, so the base receives null and the meta field stays null.
    this(xe, false);
  }

  // ----------------------------------------------------------------------
  // Constructor
  // ----------------------------------------------------------------------
  protected MetaAnnotation(XmlElement xe, boolean anyMeta)
  {
    // Only the protected path with true hands the element to the base class.
    super(Annotation.Type.META, anyMeta ? xe : null);

    if (anyMeta) {
      meta = xe.getChild("meta");
    }
  }
}
