package app.asset;

/**
 * Marker registered under "arc:namespace" by Namespace.flushPending. It declares no members.
 */
class NamespaceTransferable implements ExportMarker {
}
