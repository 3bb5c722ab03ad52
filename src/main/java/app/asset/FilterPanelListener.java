package app.asset;

/**
 * Makes the panel rebuild its query and notify listeners both when the text box searches and when
 * it is cleared.
 */
class FilterPanelListener implements SearchCallback {
	final SearchPanel panel;
	
	FilterPanelListener(SearchPanel filterPanel) {
		this.panel = filterPanel;
	}

	@Override
	public void onSearch(TextSearchBox s) {
		panel.notifyChanged();
	}

	@Override
	public void onCleared() {
		panel.notifyChanged();
	}
}
