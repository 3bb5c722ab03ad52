package app.asset;

/**
 * Base of the encoders that make text safe to place into XML, URIs, CSS or JavaScript.
 */
public abstract class BaseEncoder {

	/**
	 * The constructor is protected and empty, so only subclasses create encoders, and this base
	 * holds no state.
	 */
	protected BaseEncoder() {
	}
}
