/*
 * Holds one table row: a main value plus an optional map of extra values looked up by key, such as
 * the sort key read by RowComparator.
 */
package app.asset;

import java.util.HashMap;
import java.util.Map;

public class DataRow {

private Map values;
private Object value;
private String label = null;

public DataRow() {
	this.values = null;
	this.value = null;
}

public DataRow(Object value) {
	this.values = null;
	this.value = value;
}

public Object getValue() {
	return this.value;
}

public void setValue(Object value) {
	this.value = value;
}

public void putValue(Object key, Object v) {
	if (this.values == null) this.values = new HashMap();
	this.values.put(key, v);
}

/**
 * Returns null both when the key is absent and when no value was ever put.
 */
public Object getValueFor(Object key) {
	if (this.values == null) return null;
	return this.values.get(key);
}

}
