package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * A typed record of values held in numbered slots, such as the key of an object that is dragged
 * or cached: the type, then its values in slot order.
 */
public class RecordValue {

	private final String type;
	private final List values = new ArrayList();

	public RecordValue(String type) {
		this.type = type;
	}

	public void setString(int slot, String value) {
		set(slot, value);
	}

	public void setLong(int slot, long value) {
		set(slot, Long.valueOf(value));
	}

	public void setInt(int slot, int value) {
		set(slot, Integer.valueOf(value));
	}

	public void setBoolean(int slot, boolean value) {
		set(slot, Boolean.valueOf(value));
	}

	private void set(int slot, Object value) {
		// Slots past the end are padded with null, e.g. setInt(3, 7) on an empty record gives
		// [null, null, null, 7].
		while (values.size() <= slot) {
			values.add(null);
		}
		values.set(slot, value);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RecordValue)) {
			return false;
		}
		RecordValue other = (RecordValue) obj;
		// Equal only with the same type and the same values slot by slot, null gaps included.
		return type.equals(other.type) && values.equals(other.values);
	}

	@Override
	public int hashCode() {
		// Built from the same fields as equals.
		return type.hashCode() * 31 + values.hashCode();
	}

	@Override
	public String toString() {
		return type + values;
	}
}
