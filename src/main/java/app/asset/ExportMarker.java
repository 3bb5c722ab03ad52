package app.asset;

/**
 * Marks the factories of objects that can be transferred (registered with
 * TransferableObjectRegistry under their type).
 */
public interface ExportMarker {
}
