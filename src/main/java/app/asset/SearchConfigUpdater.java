/*
 * Task run on the UI thread that applies the box's saved configuration: prompt text and minimum
 * suggestion length when enabled, otherwise the box is hidden.
 */
package app.asset;

import arc.mf.model.asset.search.TextSearchConfiguration;

class SearchConfigUpdater implements Task2 {

    final TextSearchBox box;
    SearchConfigUpdater(TextSearchBox box) {
        this.box = box;
    }

  @Override
  public void run() {
    // If active, then configure the search box
    if (box.configuration.isEnabled()) {
      box.setPromptText(box.configuration.getPrompt());
      box.setMinChars(box.configuration.getSuggestionMinTextLength());

      if (box.configuration.getType() == TextSearchConfiguration.Type.LITERAL) {
        // For LITERAL searches the suggestion field stops listening; other types leave listening
        // unchanged.
        box.suggestField.setListening(false);
      }
    } else {
      // Hide the field
      box.setVisible(false);
      // Unmanaged as well as invisible, so the hidden box takes no layout space.
      box.setManaged(false);
    }
  }

}
