/*
 * Turns one metadata XML element into a MetadataDefinition holding its type, definition element,
 * classifier, instructions, description and requirement level. AssetMetadataRequest maps each
 * metadata element of an asset.get reply through this parser.
 */
package app.asset;

import arc.mf.model.asset.document.MetadataDefinition;
import arc.mf.model.asset.document.MetadataDefinition.Requirement;

class MetadataDefinitionParser implements Transformer2 {
  // ----------------------------------------------------------------------
  // Constructor
  // ----------------------------------------------------------------------
  MetadataDefinitionParser(final AssetMetadataRequest owner){this.owner=owner;}

  // ----------------------------------------------------------------------
  // Public methods*
  // ----------------------------------------------------------------------
  public MetadataDefinition parseDefinition(XmlElement xe) {
    // Get the interesting elements.  The type and classifier (source)
    String type = xe.getString("@type");
    String source = xe.getString("@source");
    String tag = xe.getString("@tag");
    String ns  = xe.getString("@ns");
    String slevel = xe.getString("@requirement");

    // Get the description
    String description = xe.getString("description");
    String instructions = xe.getString("instructions");

    // Get the definition
    XmlElement definition = xe.getChild("definition");

    // Create / initialize the classifier
    MetadataClassifier classifier = null;
    // A classifier is built when at least one of source, tag or ns is present; with all three
    // absent the definition gets a null classifier.
    if ((source!=null) || (tag!=null) || (ns!=null)) {
      classifier = new MetadataClassifier(source, tag, ns);
    }

    // Create the definition
    MetadataDefinition md = new MetadataDefinition(classifier, type, definition);
    md.setInstructions(instructions);
    // The description text is stored as the definition's note.
    md.setNote(description);

    // Set the requirement level
    if ("mandatory".equalsIgnoreCase(slevel)) {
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

  final AssetMetadataRequest owner;
}
