/*
 * Base for one search field over a schema element: it records the element's path as key and its
 * type name, and lets subclasses supply prompt, validity and value. On a change it tells the
 * owning filter first, if set, then each added listener in the order they were added.
 */
package app.asset;

import arc.mf.widgets.search.SearchFilter;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchCriterion2 {

	private SearchFilter filter;

	private String key;

	private String type;

	private List listeners;

	public SearchCriterion2(ElementDefinition node) {
		this.listeners = new ArrayList();
		if (node == null) {
			throw new NullPointerException("node cannot be null");
		}
		this.key = node.getPath();
		this.type = node.getType().getTypeName();
	}

	public SearchFilter getFilter() {
		return this.filter;
	}

	public void setFilter(SearchFilter filter) {
		this.filter = filter;
	}

	public String getKey() {
		return this.key;
	}

	public String getType() {
		return this.type;
	}

	public abstract String getPrompt();

	public abstract boolean isValid();

	public abstract Object getValue();

	public void reset() {
	}

	protected String quote(String value, String op) {
		// Example: type long and 42 gives 42 unquoted; any other type, such as string, gives the
		// value wrapped in single quotes with its own single quotes escaped.
		if (getType().equals("long") || getType().equals("integer")) {
			return value;
		}

		return "'" + Strings.escapeSingleQuotes(value) + "'";
	}

	protected void notifyChanged() {
		if (getFilter() != null) {
			getFilter().onFieldChanged(this);
		}
		for (ObjectCallback field : (List<ObjectCallback>)this.listeners){
			field.accept(this);
		}
	}

	public void addListener(ObjectCallback listener){
		this.listeners.add(listener);
	}
}
