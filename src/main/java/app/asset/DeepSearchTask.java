/*
 * Copies the state of the panel's include-children checkbox into its deep-search setting, which
 * notifies listeners only when the value changes.
 */
package app.asset;

class DeepSearchTask implements Task2 {
	
	final DeepSearchToggle toggle;
	
	DeepSearchTask(DeepSearchToggle toggle) {
		this.toggle = toggle;
	}

	@Override
	public void run() {
		toggle.panel.setDeepSearch(toggle.panel.includeChildren.isSelected());
	}

}
