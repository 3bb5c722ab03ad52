/*
 * Names an entity within an asset model and fetches its description from asset.model.describe,
 * sending the qualified "model:entity" name. The reply's entity element is parsed into a
 * ModelEntity. The constructors keep the entity name apart from the model name so that
 * getQualifiedName can join them.
 */
package app.asset;

public class ModelEntityRef extends NamedObject {
  // ----------------------------------------------------------------------
  // Fields
  // ----------------------------------------------------------------------
  private AssetModelRef model;
  private String name;

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------
  public ModelEntityRef(AssetModelRef model, String name) {
    this.model = model;
    this.name = name;

    // A fully-qualified name ("asset-model-name:entity-name") is reduced
    // to the entity name.
    if (name.startsWith(model.getName() + ":")) {
      // Model "m" with "m:e" stores "e", while "x:e" is kept whole because its prefix names
      // another model.
      this.name = name.substring(name.indexOf(':')+1);
    }
  }

  /**
   * Splits a qualified name at its first colon, so "m:e" gives model "m" and entity "e". A name
   * with no colon, such as "e", is used as both the model name and the entity name.
   */
  public ModelEntityRef(String name) {
    int index = name.indexOf(':');
    if (index==-1) {
      this.model = new AssetModelRef(name);
      this.name = name;
    } else {
      this.model = new AssetModelRef(name.substring(0, index));
      this.name = name.substring(index+1);
    }
  }

  // ----------------------------------------------------------------------
  // Getters
  // ----------------------------------------------------------------------
  public AssetModelRef getModel() {
    return model;
  }

  public String getName() {
    return name;
  }

  public String getQualifiedName() {
    return getModel().getName() + ":" + getName();
  }

  // ----------------------------------------------------------------------
  // Implementation of NamedObject
  // ----------------------------------------------------------------------
  @Override
  protected void buildArgs(ArgWriter writer) {
    writer.add("name", getQualifiedName());
    writer.add("format", "template");
  }

  @Override
  protected String describeService() {
    return "asset.model.describe";
  }

  protected ModelEntity parseEntity(XmlElement xe) {
    // Hands this ref's model to the new entity, so the entity's getFullType uses that model's
    // name.
    return new ModelEntity(model, xe.getChild("entity"));
  }

  // ----------------------------------------------------------------------
  // Overridden methods
  // ----------------------------------------------------------------------
  @Override
  public String typeName() {
    return "Asset Model Entity";
  }

  @Override
  public String identity() {
    // Identity is the bare entity name, so refs to entities of the same name in different models
    // share an identity.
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
    return parseEntity(result);
  }
}
