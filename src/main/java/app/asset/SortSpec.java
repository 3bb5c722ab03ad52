/*
 * Writes a nested sort element with the key, adding order desc and nulls include only when set.
 */
package app.asset;

/**
 * Supports sorting of results.
 */
public class SortSpec {
	
	private String key;
	private boolean ascending;
	private boolean includeNulls;
	
	public void writeTo(ArgWriter2 w) {
		w.push("sort");
		w.add("key",key);
		
		if (!ascending) {
			w.add("order","desc");
		}
		
		if (includeNulls) {
			w.add("nulls","include");
		}
		
		w.pop();
	}
}
