package app.asset;

import javafx.scene.control.ProgressBar;

public class StyledProgressBar extends ProgressBar {

  /**
   * The progress bar.  The progress stylesheet is installed on its parent once attached.
   */
  public StyledProgressBar(double value) {
    super(value);

    // The stylesheet cannot be added until a parent exists, so installation waits for attachment.
    parentProperty().addListener(new StyleSheetListener(this));
  }

  /**
   * The progress bar.  The progress stylesheet is installed on its parent once attached.
   */
  public StyledProgressBar() {
    this(0);
  }
}
