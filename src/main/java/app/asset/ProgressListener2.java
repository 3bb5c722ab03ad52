/*
 * Interface for progress reports: a named progress type with its scale, then counted values.
 */
package app.asset;

// == ProgressListener2
public interface ProgressListener2 {

	void reportNamed(String progressType, long scale);

	void reportValue(long countingField);

}

// EOF
