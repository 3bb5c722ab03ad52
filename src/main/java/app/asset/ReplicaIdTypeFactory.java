package app.asset;

/**
 * Creates ReplicaIdType, from XML or with defaults.
 */
class ReplicaIdTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new ReplicaIdType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new ReplicaIdType();
  }
}
