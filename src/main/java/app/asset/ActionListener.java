package app.asset;

/**
 * A change listener, run when the source it is added to changes. Dialog2 stores and removes
 * instances, using their default equality.
 */
interface ActionListener extends Callback4 {
}
