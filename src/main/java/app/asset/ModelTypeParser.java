/*
 * Maps each type XML element to a new ModelType, one per call, so a list of type elements can be
 * mapped through Transformer2. The AssetModel passed in is held on the parser for its whole
 * lifetime.
 */
package app.asset;

import arc.mf.model.asset.model.AssetModel;

public class ModelTypeParser implements Transformer2 {
  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------
  public ModelTypeParser(AssetModel model)
  {
    this.model = model;
  }

  // ----------------------------------------------------------------------
  // Public methods*
  // ----------------------------------------------------------------------
  public ModelType parseType(XmlElement xe)
  {
    return new ModelType(xe);
  }

  // ----------------------------------------------------------------------
  // Implementation of Transformer2
  // ----------------------------------------------------------------------
  @Override
  public Object transform(Object obj)
  {
    return parseType((XmlElement)obj);
  }

  final AssetModel model;
}
