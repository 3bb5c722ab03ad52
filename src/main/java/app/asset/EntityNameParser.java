/*
 * Turns a member entity name into a ModelEntityRef tied to the parsing entity's asset model;
 * ModelEntity uses it for its member list.
 */
package app.asset;

class EntityNameParser implements Transformer2 {
  // ----------------------------------------------------------------------
  // Constructor
  // ----------------------------------------------------------------------
  EntityNameParser(final ModelEntity entity){this.entity=entity;}

  public ModelEntityRef parseName(String name)
  {
    // The ModelEntityRef constructor drops a leading "model-name:" prefix when it matches this
    // model.
    return new ModelEntityRef(entity.model, name);
  }

  // ----------------------------------------------------------------------
  // Implementation of Transformer
  // ----------------------------------------------------------------------
  @Override
  public Object transform(Object obj)
  {
    return parseName((String)obj);
  }

  final ModelEntity entity;
}
