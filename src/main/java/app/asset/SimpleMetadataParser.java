/*
 * Turns one metadata element of a model entity into a MetadataDefinition with its type, definition
 * element and requirement level, but with no classifier, instructions or note. ModelEntity maps
 * its metadata children through it.
 */
package app.asset;

import arc.mf.model.asset.document.MetadataDefinition;
import arc.mf.model.asset.document.MetadataDefinition.Requirement;

class SimpleMetadataParser implements Transformer2 {
  // ----------------------------------------------------------------------
  // Public methods
  // ----------------------------------------------------------------------
  public MetadataDefinition parseDefinition(XmlElement xe) {
    // Get the type and the requirement level
    String type = xe.getString("@type");
    // The requirement is compared below without regard to case: "Mandatory" gives MANDATORY and
    // any other text gives OPTIONAL.
    String slevel = xe.getString("@requirement");

    // Get the definition
    XmlElement definition = xe.getChild("definition");

    // Create the definition
    MetadataDefinition md = new MetadataDefinition(null, type, definition);

    // Set the requirement level
    if (slevel.equalsIgnoreCase("mandatory")) {
      md.setRequirement(Requirement.MANDATORY);
    } else {
      md.setRequirement(Requirement.OPTIONAL);
    }

    return md;
  }

  // ----------------------------------------------------------------------
  // Implementation of Transformer2
  // ----------------------------------------------------------------------
  @Override
  public Object transform(Object o)
  {
    return parseDefinition((XmlElement)o);
  }
}
