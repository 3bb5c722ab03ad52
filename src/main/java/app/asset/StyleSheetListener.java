package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Parent;

/**
 * Each time the bar gains a parent, adds the progress stylesheet to that parent and gives the bar
 * its style class.
 */
class StyleSheetListener implements ChangeListener<Parent> {

  final StyledProgressBar bar;

  StyleSheetListener(StyledProgressBar bar) {
      this.bar = bar;
  }

  @Override
  public void changed(ObservableValue<? extends Parent> observableValue, Parent oldParent, Parent newParent) {
    // Detachment, where the new parent is null, needs no stylesheet.
    if (newParent == null) {
      return;
    }

    // Install the progress stylesheet on the new parent and apply the bar style.
    newParent.getStylesheets().add(this.getClass().getResource("/resources/progress.css").toExternalForm());
    // The style class is added on every reparent, so repeated moves can leave it listed more than
    // once.
    bar.getStyleClass().add("orange-bar");
  }
}
