/*
 * Callback that converts a service result XmlElement into any object.
 */
package app.asset;

public interface Mapper {
    Object map(XmlElement xmlElement);
}
