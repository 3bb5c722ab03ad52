/*
 * Declares an empty package-private EventHandler2 that NamespaceModule.init registers.
 */
package app.asset;

class NamespaceService implements EventHandler2
{
}
