package app.asset;

class TextChangeNotifier implements Task2 {

    final TextSearchBox box;

    TextChangeNotifier(TextSearchBox box) {
        this.box = box;
    }

  @Override
  public void run() {
    // If the field is blank, then forward a cleared
    // search result instead of a standard change
    String text = box.suggestField.getText();

    // Blank text is reported as a clear rather than as a search.
    if (Strings.isBlank(text)) {
      box.callback.onCleared();
    } else {
      // Broadcast the change
      box.callback.onSearch(box);
    }
  }

}
