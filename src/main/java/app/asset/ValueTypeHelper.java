package app.asset;

/**
 * Helper shared by all value types; ValueType holds the one instance.
 */
public class ValueTypeHelper {
}
