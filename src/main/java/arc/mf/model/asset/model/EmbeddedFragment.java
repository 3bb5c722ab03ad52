/*
 * Abstract base holding only a nested Type enum with the single constant ASSET.
 */
package arc.mf.model.asset.model;

public abstract class EmbeddedFragment {

	public enum Type {
		ASSET
	};
}
