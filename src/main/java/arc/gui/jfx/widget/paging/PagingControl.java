/*
 * Builds a fixed-height horizontal paging bar with previous and next buttons, optional first and
 * last buttons, and an optional editable page number box with a status label beside it. The
 * constructor and createButtons build these controls disabled, and they stay that way until update
 * is called. update turns an item offset and a total count into button states, the displayed page
 * and stored paging state. addNavigationListener connects each control to a handler object that
 * receives both this control and a PageListener, so the handlers can read the public paging
 * fields. showMessage disables every control again while keeping the stored state.
 */
package arc.gui.jfx.widget.paging;

import app.asset.ColorConverter;
import app.asset.ColorPalette;
import app.asset.GotoFirstPageHandler;
import app.asset.GotoLastPageHandler;
import app.asset.LayoutHelpers;
import app.asset.LayoutUtils;
import app.asset.PageLabel;
import app.asset.PageListener;
import app.asset.PagingNextHandler;
import app.asset.PagingNumberBoxListener;
import app.asset.PagingPrevHandler;
import app.asset.PagingUpdateRunnable;
import app.asset.ToggleImageView;
import app.asset.UiThread;
import arc.gui.jfx.widget.input.NumberBox;
import arc.gui.jfx.widget.input.NumberBox.Format;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.text.Font;

/**
 *
 * Creates a paging footer with buttons for first page, previous page, page box, next page and last page.
 */
public class PagingControl extends HBox{

  /**
   * The first and last buttons are null unless showEnds was set, so every use checks them for
   * null; prevButton and nextButton always exist.
   */
  private ToggleImageView firstButton, prevButton, nextButton, lastButton;
  /**
   * Null unless showPageBox was set.
   */
  public NumberBox pageBox;
  private PageLabel statusLabel;
  /**
   * Offset of the item passed to the most recent update call; currentPageStart rounds it down to a
   * page boundary.
   */
  private long currentIndex;
  /**
   * lastPage is the zero-based index of the final page and itemCount the total last given to
   * update; both stay 0 until the first update.
   */
  public long lastPage, itemCount;
  public int pageSize;

  /**
   * Instantiates with ability to choose to show a numeric page-box.
   * Ignores alignRight parameter if showPageBox is enabled.
   */
  public PagingControl(int pageSize, Size size, boolean showEnds, boolean showPageBox, boolean alignRight){
    super();
    this.pageSize = pageSize;
    this.currentIndex = 0L;
    // When showPageBox is set, createButtons ignores alignRight, and the button row is wrapped
    // together with the status label.
    Region r = createButtons(size.iconSize(), showEnds, showPageBox, alignRight);
    if(showPageBox){
      HBox left = new HBox();
      left.setAlignment(Pos.CENTER_LEFT);
      left.getChildren().add(r);
      this.statusLabel = new PageLabel();
      LayoutUtils.setMarginLeft(this.statusLabel, 20.0);
      this.statusLabel.setPageSize(pageSize);
      // This second setAlignment replaces CENTER_LEFT, so the wrapper ends up aligned
      // CENTER_RIGHT.
      left.setAlignment(Pos.CENTER_RIGHT);
      left.getChildren().add(this.statusLabel);
      r = left;
    }
    else{
      this.statusLabel = null;
    }
    LayoutUtils.setMarginLeft(r, 2.0);
    LayoutUtils.setMarginTop(r, 2.0);
    super.getChildren().add(r);
    // Setting the preferred, minimum and maximum heights to the same value fixes the bar's height,
    // for example at 22 for MEDIUM.
    setPrefHeight(size.controlHeight());
    setMaxHeight(size.controlHeight());
    setMinHeight(size.controlHeight());
  }

  /**
   * Returns the button row in the order first, previous, page box, next, last, with each optional
   * control left out and its field set to null.
   */
  private Region createButtons(int iconSize, boolean showEnds, boolean showPageBox, boolean alignRight){
    // page box alignment determines alignment rules, if present
    if(showPageBox) alignRight = false;
    HBox hBox = new HBox();
    hBox.setAlignment(Pos.CENTER);
    LayoutHelpers.isVerticalGrow((Node) hBox);
    // Only for right alignment is the row passed to the horizontal-grow helper, and its content is
    // then aligned CENTER_RIGHT below.
    if(alignRight) LayoutHelpers.isHorizontalGrow((Node) hBox);
    // first page button
    if(showEnds){
      this.firstButton = new ToggleImageView("/resources/images/GoToFirst.png", "/resources/images/GoToFirstHover.png", iconSize);
      this.firstButton.setDisable(true);
      hBox.getChildren().add(this.firstButton);
      hBox.setSpacing(2);
    }
    else{
      this.firstButton = null;
    }
    // prev page button
    this.prevButton = new ToggleImageView("/resources/images/Prev.png", "/resources/images/PrevHover.png", iconSize);
    this.prevButton.setDisable(true);
    hBox.getChildren().add(this.prevButton);
    hBox.setSpacing(2);
    // page box
    if(showPageBox){
      if(alignRight) hBox.setAlignment(Pos.CENTER);
      this.pageBox = new NumberBox(Format.UNSIGNED_INTEGER);
      hBox.getChildren().add(this.pageBox);
      Border b = new Border(new BorderStroke(ColorConverter.toColor(ColorPalette.BORDER), BorderStrokeStyle.DOTTED, new CornerRadii(0), BorderStroke.THIN));
      this.pageBox.setBorder(b);
      // The page box is three icons wide, and its font is 4 smaller than the icon, for example 12
      // for a 16 icon.
      this.pageBox.setPrefWidth(iconSize * 3);
      this.pageBox.setPrefHeight(iconSize);
      this.pageBox.setFont(Font.font("courier", iconSize - 4));
      this.pageBox.setEnabled(false);
    }
    else{
      this.pageBox = null;
    }
    if(alignRight) hBox.setAlignment(Pos.CENTER_RIGHT);
    // next page button
    this.nextButton = new ToggleImageView("/resources/images/Next.png", "/resources/images/NextHover.png", iconSize);
    this.nextButton.setDisable(true);
    hBox.getChildren().add(this.nextButton);
    // last page button
    if(showEnds){
      this.lastButton = new ToggleImageView("/resources/images/GoToLast.png", "/resources/images/GoToLastHover.png", iconSize);
      this.lastButton.setDisable(true);
      hBox.getChildren().add(this.lastButton);
    }
    // return
    return hBox;
  }

  public void updateLater(long currentCount, long totalCount, boolean enableInfoButton){
    UiThread.runLater(new PagingUpdateRunnable(this, currentCount, totalCount, enableInfoButton));
  }

  /**
   * currentCount is the offset of the first item shown. For example, with pageSize 10,
   * currentCount 20 and totalCount 45, the page is 2, shown as 3. Previous and next are enabled
   * because 45 - 20 = 25 > 10, and the tooltip reads "Page 3 of 5".
   */
  public void update(long currentCount, long totalCount, boolean enableInfoButton){
    if(totalCount < 0) totalCount = 0;

    // A pageSize of zero makes this division throw ArithmeticException.
    long currentPage = currentCount / this.pageSize;
    // The page box is enabled only if some navigation button was enabled, that is, if there is
    // more than one page.
    boolean enableAll = false;

    // first and prev buttons
    if(currentPage == 0L){
      if(this.firstButton != null) this.firstButton.setDisable(true);
      this.prevButton.setDisable(true);
    }
    else{
      // current page is page #2 or greater
      enableAll = true;
      if(this.firstButton != null) this.firstButton.setDisable(false);
      this.prevButton.setDisable(false);
    }
    // next and last buttons
    if(totalCount - currentCount <= this.pageSize){
      // last page is currentPage
      if(this.lastButton != null) this.lastButton.setDisable(true);
      this.nextButton.setDisable(true);
    }
    else{
      // last page is >= currentPage
      enableAll = true;
      this.nextButton.setDisable(false);
      if(this.lastButton != null) this.lastButton.setDisable(false);
    }
    // store paging state
    this.currentIndex = currentCount;
    this.itemCount = totalCount;
    // Java integer division truncates toward zero, so a total of 0 with pageSize 10 gives (-1)/10
    // = 0.
    this.lastPage = (totalCount - 1) / pageSize;
    if(this.pageBox != null){
      this.pageBox.setEnabled(enableAll);
      if(totalCount > 0){
        this.pageBox.setValue(currentPage + 1);
        Tooltip.install(pageBox, new Tooltip("Page " + (currentPage + 1) + " of " + (this.lastPage + 1)));
      }
      else{
        // When there are no items, the box is emptied instead of showing a page number.
        this.pageBox.setRawText(null);
      }
    }
    // update label
    if(this.statusLabel != null) this.statusLabel.update(currentCount, totalCount, enableInfoButton);
  }

  public void showLoading(){
    this.showMessage("Loading..");
  }

  /**
   * Leaves currentIndex, lastPage and itemCount as they are, so currentPageStart still reflects
   * the last update.
   */
  public void showMessage(String message){
    // disable everything
    if(this.firstButton != null) this.firstButton.setDisable(true);
    this.prevButton.setDisable(true);
    if(this.pageBox != null) this.pageBox.setEnabled(false);
    this.nextButton.setDisable(true);
    if(this.lastButton != null) this.lastButton.setDisable(true);
    if(this.statusLabel != null) this.statusLabel.setInfo(message);
  }

  public long pageStart(long index){
    // Rounds an offset down to its page start; for example, 27 with pageSize 10 gives 20.
    return (index / this.pageSize) * this.pageSize;
  }

  public long currentPageStart(){
    return this.pageStart(this.currentIndex);
  }

  /**
   * addEventHandler adds to existing handlers, so calling this twice attaches a second handler to
   * each button.
   */
  public void addNavigationListener(PageListener listener){
    if(this.firstButton != null){
      this.firstButton.addEventHandler(MouseEvent.MOUSE_RELEASED, new GotoFirstPageHandler(this, listener));
    }
    this.prevButton.addEventHandler(MouseEvent.MOUSE_RELEASED, new PagingPrevHandler(this, listener));
    if(this.pageBox != null){
      this.pageBox.setValueListener(new PagingNumberBoxListener(this, listener));
    }
    this.nextButton.addEventHandler(MouseEvent.MOUSE_RELEASED, new PagingNextHandler(this, listener));
    if(this.lastButton != null){
      this.lastButton.addEventHandler(MouseEvent.MOUSE_RELEASED, new GotoLastPageHandler(this, listener));
    }
  }

  /**
   * MEDIUM and LARGE share the 16 icon size and differ only in bar height, 22 against 24.
   */
  public enum Size {

    SMALL, MEDIUM, LARGE;

    public int iconSize(){
      switch(this){
      case SMALL:
        return 12;
      case MEDIUM:
        return 16;
      case LARGE:
        return 16;
      default:
        return 16;
      }
    }

    public int controlHeight(){
      switch(this){
      case SMALL:
        return 20;
      case MEDIUM:
        return 22;
      case LARGE:
        return 24;
      default:
        return 24;
      }
    }

  }

}
