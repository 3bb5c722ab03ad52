package arc.mf.widgets.search.fields.relativedate;

import app.asset.DateUtils;
import app.asset.ElementDefinition;
import app.asset.RelativeDateValue;
import app.asset.SearchCriterion2;
import arc.mf.widgets.search.Operator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A date criterion relative to now, such as "newer than 3 days ago".
 */
public class RelativeDateField extends SearchCriterion2 {

	/**
	 * The unit of a relative date.
	 */
	public enum SpanType {
		DAY("day", "days"),
		WEEK("week", "weeks"),
		MONTH("month", "months"),
		YEAR("year", "years");

		private String singular;
		private String plural;

		SpanType(String singular, String plural) {
			this.singular = singular;
			this.plural = plural;
		}

		public String singularLabel() {
			return singular;
		}

		public String pluralLabel() {
			return plural;
		}
	}

	/**
	 * Defaults to AFTER, so a new field with a value finds dates newer than the cut-off.
	 */
	private Operator operator = Operator.AFTER;
	private RelativeDateValue value;

	public RelativeDateField(ElementDefinition definition) {
		super(definition);
	}

	public Operator getOperator() {
		return operator;
	}

	public void setOperator(Operator operator) {
		// Observers are notified even when the operator is unchanged.
		this.operator = operator;
		notifyChanged();
	}

	@Override
	public RelativeDateValue getValue() {
		return value;
	}

	public void setValue(RelativeDateValue value) {
		this.value = value;
		notifyChanged();
	}

	/**
	 * Unlike setValue, this does not notify listeners; anything but a RelativeDateValue is ignored.
	 */
	public void setValueFromObject(Object value) {
		if (value instanceof RelativeDateValue) {
			// A null or other-typed value leaves the current value unchanged, so this cannot clear
			// it.
			this.value = (RelativeDateValue) value;
		}
	}

	/**
	 * The values offered: 1 to 6 days, 1 to 3 weeks, 1 to 11 months and 1 to 5 years.
	 */
	public List getChoices() {
		// A new list is built on each call: 6 + 3 + 11 + 5 = 25 choices, in day, week, month, year
		// order.
		List choices = new ArrayList();
		addChoices(choices, SpanType.DAY, 6);
		addChoices(choices, SpanType.WEEK, 3);
		addChoices(choices, SpanType.MONTH, 11);
		addChoices(choices, SpanType.YEAR, 5);
		return choices;
	}

	private static void addChoices(List choices, SpanType type, int max) {
		// Counts start at 1, so a max of 0 adds nothing.
		for (int i = 1; i <= max; i++) {
			choices.add(new RelativeDateValue(type, i));
		}
	}

	/**
	 * The clause comparing the element with the date the value reaches back to, or null without a
	 * value.
	 */
	@Override
	public String getPrompt() {
		if (value == null) {
			return null;
		}
		// The cut-off is computed from the current time on each call. The same value can therefore
		// give a different clause later. Example: 3 days with AFTER gives xpath(key) > 'date three
		// days before now'.
		Date date = value.computeDateAgo(new Date());
		return "xpath(" + getKey() + ") " + operator.queryOperator() + " '"
				+ DateUtils.newDateOnlyFormat().format(date) + "'";
	}

	@Override
	public boolean isValid() {
		// Valid exactly when getPrompt returns a clause.
		return value != null;
	}
}
