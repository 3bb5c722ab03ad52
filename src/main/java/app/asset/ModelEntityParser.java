/*
 * Maps each entity XML element of a loaded AssetModel to a ModelEntity, so each entity carries its
 * model's name and label.
 */
package app.asset;

import arc.mf.model.asset.model.AssetModel;

public class ModelEntityParser implements Transformer2 {
  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------
  public ModelEntityParser(AssetModel model)
  {
    this.model = model;
  }

  // ----------------------------------------------------------------------
  // Public methods
  // ----------------------------------------------------------------------
  public ModelEntity parseEntity(XmlElement xe) {
    // A new AssetModelRef is built for every call, so entities from one model do not share one
    // reference instance.
    return new ModelEntity(new AssetModelRef(model), xe);
  }

  // ----------------------------------------------------------------------
  // Implementation of Transformer
  // ----------------------------------------------------------------------
  @Override
  public Object transform(Object obj)
  {
    return parseEntity((XmlElement)obj);
  }

  final AssetModel model;
}
