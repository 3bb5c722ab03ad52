/*
 * Collects every accepted string in arrival order and always accepts, ignoring the index;
 * getValues stays null until the first string arrives.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

public class StringListCollector implements StringSink {

	private List values;

	public StringListCollector() {
		values = null;
	}

	public List getValues() {
		return values;
	}

	@Override
	public boolean accept(String value, int idx) {
		if (values == null) {
			values = new ArrayList();
		}
		values.add(value);
		return true;
	}

}
