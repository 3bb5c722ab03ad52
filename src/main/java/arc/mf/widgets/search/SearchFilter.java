package arc.mf.widgets.search;

import app.asset.ObjectCallback;
import app.asset.SearchCriterion2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The fields of one search. Its query joins the clauses of the fields that hold a value with
 * " and ". Observers are told whenever a field changes or the fields are cleared. The text is the
 * query of everything else that restricts the search (other searches and the free text).
 */
public class SearchFilter {

	/**
	 * Fields are kept in the order added, which is also the order of their clauses in the query.
	 */
	private List fields = new ArrayList();
	private List observers;
	private String text;

	public SearchFilter() {
	}

	public void addField(SearchCriterion2 field) {
		// Adding a field does not notify observers; clearing does.
		fields.add(field);
		field.setFilter(this);
	}

	/**
	 * Removes every field, so the filter can be reused for a new set of rows.
	 */
	public void clearFields() {
		// Each field is detached before the list is cleared, so removed fields no longer refer to
		// this filter.
		for (Iterator i = fields.iterator(); i.hasNext();) {
			((SearchCriterion2) i.next()).setFilter(null);
		}
		fields.clear();
		// Observers are notified even when there were no fields to remove.
		notifyObservers();
	}

	/**
	 * True when any field holds a value.
	 */
	public boolean isActive() {
		for (Iterator i = fields.iterator(); i.hasNext();) {
			if (((SearchCriterion2) i.next()).isValid()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The clauses of the fields with a value joined with " and ", or null when none has a value.
	 */
	public String buildQuery() {
		return getFilterExcluding(null);
	}

	/**
	 * The same as buildQuery() without the given field.
	 */
	public String getFilterExcluding(SearchCriterion2 excluded) {
		StringBuilder b = null;
		for (Iterator i = fields.iterator(); i.hasNext();) {
			SearchCriterion2 field = (SearchCriterion2) i.next();
			// The exclusion compares by identity, and null excludes nothing. Example: valid A "a",
			// invalid B, valid C "c" gives "a and c"; excluding C gives "a".
			if (field == excluded || !field.isValid()) {
				continue;
			}
			String clause = field.getPrompt();
			if (clause == null) {
				// A valid field without a clause is skipped, so isActive can be true while
				// buildQuery returns null.
				continue;
			}
			if (b == null) {
				b = new StringBuilder(clause);
			} else {
				b.append(" and ").append(clause);
			}
		}
		return b == null ? null : b.toString();
	}

	/**
	 * Sets the query of everything else restricting the search.
	 */
	public void setText(String text) {
		// Setting the text does not notify observers.
		this.text = text;
	}

	/**
	 * The query set by setText, or null.
	 */
	public String getFilter() {
		return text;
	}

	/**
	 * Called by a field of this filter when its value or operator changes.
	 */
	public void onFieldChanged(SearchCriterion2 field) {
		notifyObservers();
	}

	/**
	 * The observer receives this filter on every change.
	 */
	public void addObserver(ObjectCallback observer) {
		// The list is created on first use; with no observers, notifying does nothing.
		if (observers == null) {
			observers = new ArrayList();
		}
		observers.add(observer);
	}

	private void notifyObservers() {
		if (observers == null) {
			return;
		}
		// An observer added twice is called twice. Observers must not add observers while being
		// notified, or the iterator throws ConcurrentModificationException.
		for (Iterator i = observers.iterator(); i.hasNext();) {
			((ObjectCallback) i.next()).accept(this);
		}
	}
}
