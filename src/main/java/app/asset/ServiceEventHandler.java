/*
 * Event handler with no members, which EventRegistry2 registers for the service type.
 */
package app.asset;

class ServiceEventHandler implements EventHandler2 {

}
