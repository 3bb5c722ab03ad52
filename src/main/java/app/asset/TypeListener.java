/*
 * Callback that DataType.notifyListeners calls with the changed type.
 */
package app.asset;

public interface TypeListener {

	void onTypeChanged(DataType type);

}
