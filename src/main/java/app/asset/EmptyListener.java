/*
 * Package-private class that implements ExportMarker and adds no members.
 */
package app.asset;

class EmptyListener implements ExportMarker {
}
