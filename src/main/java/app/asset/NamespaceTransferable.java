package app.asset;

/**
 * Marker registered under "arc:namespace" by Namespace.registerTransferable. It declares no members.
 */
class NamespaceTransferable implements ExportMarker {
}
