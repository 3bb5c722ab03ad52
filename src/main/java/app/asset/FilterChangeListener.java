package app.asset;

import arc.mf.widgets.search.SearchFilter;

/**
 * Observes one search filter. On each change, Clear is enabled only while the filter is active,
 * and the panel rebuilds and broadcasts its query.
 */
class FilterChangeListener implements ObjectCallback {
	final SearchPanel panel;
	
	FilterChangeListener(SearchPanel panel){
		this.panel = panel;
	}

	public void onFilterChanged(SearchFilter s) {
		this.panel.clearButton.disableProperty().set(!s.isActive());
		this.panel.notifyChanged();
	}

	@Override
	public void accept(Object o) {
		onFilterChanged((SearchFilter) o);
	}

}
