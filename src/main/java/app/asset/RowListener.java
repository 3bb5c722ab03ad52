package app.asset;

/**
 * Links a criterion field back to its model: each selection in the field copies its value into the
 * SearchCriterion the row was built from.
 */
class RowListener implements ObjectCallback {
	final SearchCriterion row;
	final SearchPanel panel;
	
	
	RowListener(SearchPanel searchPanel, SearchCriterion model) {
		this.panel = searchPanel;
		this.row = model;
	}

	public void onSelect(SearchCriterion2 match) {

		row.setValue(match.getValue());

	}

	@Override
	public void accept(Object o) {
		onSelect((SearchCriterion2) o);
	}

}
