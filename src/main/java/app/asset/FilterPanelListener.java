package app.asset;

/**
 * Any change in the text box, with or without the box, notifies the panel.
 */
class FilterPanelListener implements SearchCallback {
	final SearchPanel panel;
	
	FilterPanelListener(SearchPanel filterPanel) {
		this.panel = filterPanel;
	}

	@Override
	public void onChange(TextSearchBox s) {
		panel.notifyChanged();
	}

	@Override
	public void onChange() {
		panel.notifyChanged();
	}
}
