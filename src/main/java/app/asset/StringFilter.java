package app.asset;

/**
 * Marker type with the same contract as StringSink.
 */
public interface StringFilter extends StringSink {
	// All methods are to be inherited from StringSink.
}
