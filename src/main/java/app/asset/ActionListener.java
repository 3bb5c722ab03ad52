package app.asset;

/**
 * Has no methods. Dialog2 only stores and removes instances, using their default equality.
 */
interface ActionListener {

	// empty interface
}
