/*
 * A label that shows the current item range of a paged list inside two nested StackPanes. The
 * update method builds the text from the page start, total and page size. Each text or graphic
 * change is queued through UiThread.runLater as a SetTextTask or a ClearGraphicTask.
 */
package app.asset;

import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

public class PageLabel extends StackPane {
  Label label = new Label();
  private int pageSize;
  private StackPane innerPane;
  private StackPane outerPane;
  private int infoIconId;

  public PageLabel() {
    this.innerPane = new StackPane();

    this.innerPane.getChildren().add(label);

    this.outerPane = new StackPane();
    this.outerPane.getChildren().add(innerPane);
    getChildren().add(outerPane);
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  /**
   * Shows the busy icon as the graphic; the next setText call removes it again.
   */
  public void setInfo(String info) {
    UiThread.runLater(new ClearGraphicTask(this));
  }

  /**
   * With pageSize 10, start 15 and total 17, the first index is 11 and the end of 20 is capped to
   * 17, giving "11..17 / 17". A trailing + is added when isCount is false, and a total of 0 clears
   * the text.
   */
  public void update(long start, long total, boolean isCount) {
    if (total == 0) {
      setText("");
    } else {
      String text = null;

      // A page size of 1 shows a single index, and no + is added.
      if (pageSize == 1) {
        text = firstIndexOf(start) + " / " + total;
      } else {
        long end = firstIndexOf(start) + pageSize - 1;

        if (end > total) {
          end = total;
        }
        text = firstIndexOf(start) + ".." + end + " / " + total;
        if (!isCount) {
          text += "+";
        }
      }
      setText(text);

      if (infoIconId != 0) {
        TextStyles.setFontSize(label, infoIconId);
      }
    }
  }

  public void setText(String str) {
    UiThread.runLater(new SetTextTask(this, str));
  }

  private long firstIndexOf(long pageStart) {
    // Rounds start down to its page boundary and makes it 1-based, so 15 with size 10 gives 11.
    // setPageSize must be called first, because a pageSize of 0 throws ArithmeticException here.
    return pageStart / pageSize * pageSize + 1;
  }
}
