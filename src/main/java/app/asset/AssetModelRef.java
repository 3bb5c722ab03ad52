/*
 * Names an asset model and fetches its description from the asset.model.describe service, parsing
 * the reply's model element into an AssetModel. It can be built from a loaded model, which also
 * records the display label, or from a bare name, which leaves the label null. getName, identity
 * and toString all return the name, and buildArgs sends it as the service argument.
 */
package app.asset;

import arc.mf.model.asset.model.AssetModel;

public class AssetModelRef extends NamedObject {
  // ----------------------------------------------------------------------
  // Fields
  // ----------------------------------------------------------------------
  private String name;
  private String label;

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------
  public AssetModelRef(AssetModel model) {
    super(model);
    name = model.getName();
    label = model.getDisplayName();
  }

  /**
   * Used when only the name is known, such as the model part of a qualified entity name that
   * ModelEntityRef splits.
   */
  public AssetModelRef(String name) {
    this.name = name;
    this.label = null;
  }

  // ----------------------------------------------------------------------
  // Public methods
  // ----------------------------------------------------------------------
  public String getName() {
    return name;
  }

  // ----------------------------------------------------------------------
  // Implementation of NamedObject methods
  // ----------------------------------------------------------------------
  @Override
  protected void buildArgs(ArgWriter writer) {
    writer.add("name", name);
    writer.add("format", "template");
  }

  @Override
  protected String describeService() {
    return "asset.model.describe";
  }

  protected AssetModel parseModel(XmlElement xe) {
    // A missing reply and a reply with no model child both yield null, not an exception.
    if (xe==null) {
      return null;
    }

    XmlElement child = xe.getChild("model");
    if (child==null) {
      return null;
    } else {
      return new AssetModel(child);
    }
  }

  // ----------------------------------------------------------------------
  // Overridden methods
  // ----------------------------------------------------------------------
  @Override
  public String typeName() {
    return "Asset Model";
  }

  @Override
  public String identity() {
    return getName();
  }

  @Override
  public String toString() {
    return getName();
  }

  // ----------------------------------------------------------------------
  // Overridden methods*
  // ----------------------------------------------------------------------
  @Override
  protected Object parseResult(XmlElement result)
  {
    return parseModel(result);
  }
}
