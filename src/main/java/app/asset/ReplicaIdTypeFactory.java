/*
 * Builds ReplicaIdType instances for the registry's "replica-id" entry, from an XML definition
 * when given or with defaults.
 */
package app.asset;

class ReplicaIdTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new ReplicaIdType(definition);
  }

  @Override
  public DataType create() {
    return new ReplicaIdType();
  }
}
