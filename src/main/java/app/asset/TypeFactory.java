/*
 * Creates data types, either from an XML definition element or with no arguments.
 */
package app.asset;

public interface TypeFactory {

	public DataType create(XmlElement definition);
	public DataType create();

}
