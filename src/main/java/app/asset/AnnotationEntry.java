/*
 * Holds one annotated location parsed from XML together with the annotations found under its entry
 * children, and orders such entries by location. Each entry element goes to AnnotationParser,
 * which asks AnnotationRegistry for a factory by the element's type.
 */
package app.asset;

import arc.mf.model.asset.annotation.Location;

import java.util.List;

public class AnnotationEntry implements Comparable {
  // ----------------------------------------------------------------------
  // Fields
  // ----------------------------------------------------------------------
  private Location location;
  private List entries;

  // ----------------------------------------------------------------------
  // Constructor
  // ----------------------------------------------------------------------
  public AnnotationEntry(XmlElement xe) {
    this.location = Location.parse(xe.getChild("location"));
    // Entry elements whose type has no registered factory parse to null.
    entries = xe.selectList("entry", new AnnotationParser(this));
  }

  // ----------------------------------------------------------------------
  // Public methods
  // ----------------------------------------------------------------------
  public Location getLocation() {
    return location;
  }

  public int compareByLocation(AnnotationEntry ae) {
    return getLocation().compareTo(ae.getLocation());
  }

  // ----------------------------------------------------------------------
  // Implementation of Comparable
  // ----------------------------------------------------------------------
  @Override
  public int compareTo(Object o) {
    // The argument is cast, so comparing with anything but an AnnotationEntry throws
    // ClassCastException; sorting a list of these orders it by Location.
    return compareByLocation((AnnotationEntry)o);
  }
}
