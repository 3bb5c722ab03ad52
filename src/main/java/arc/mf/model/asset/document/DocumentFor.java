/*
 * Lists the kinds of object a metadata document can apply to, each with a fixed numeric id and a
 * lower-case value name. It converts ids and names back to constants and builds the value lists
 * for update and query parameters.
 */
package arc.mf.model.asset.document;

import app.asset.EnumerationType;

import java.util.ArrayList;
import java.util.List;

public enum DocumentFor {
	
	ALL(0),
	
	ASSET(1),
	
	COLLECTION(2),
	;
	
	private int value;
	
	private DocumentFor(int value) {
		this.value = value;
	}

	public int id() {
		return this.value;
	}
	
	public String valueName() {
		return this.name().toLowerCase();
	}
	
	/**
	 * Any id other than 0, 1 or 2 falls back to ASSET, so byId(7) returns ASSET rather than
	 * failing.
	 */
	public static DocumentFor byId(int id) {
		switch(id) {
		
		case 0:
			return ALL;
		case 1:
			return ASSET;
		case 2:
			return COLLECTION;
		}
		return ASSET;
	}

	public static DocumentFor DEFAULT = ASSET;
	
	/**
	 * A null name gives null. An unmatched name makes valueOf throw IllegalArgumentException.
	 */
	public static DocumentFor byName(String name) {
		if (name == null) {
			return null;
		}
		return DocumentFor.valueOf(name.toUpperCase());
	}
	
	/**
	 * ALL is skipped here, so updates only offer "asset" and "collection".
	 */
	public static EnumerationType createUpdateEnum() {
		List<String> values = new ArrayList<>(values().length);
		for(DocumentFor df : values()) {
			if (df == ALL) {
				continue;
			}
			values.add(df.name().toLowerCase());
		}
		String[] arr = values.toArray(new String[values.size()]);
		return new EnumerationType(arr);
	}
	
	/**
	 * The result is "any" followed by every constant: "any", "all", "asset", "collection".
	 */
	public static EnumerationType queryEnum() {
		List<String> values = new ArrayList<>(values().length);
		values.add("any");
		for(DocumentFor f : values()) {
			values.add(f.name().toLowerCase());
		}
		String[] arr = values.toArray(new String[values.size()]);
		return new EnumerationType(arr);
	}
}
