/*
 * Builds a small white box with dashed borders that follows a dragged tree item, stacking primary
 * text, an icon, secondary text and tertiary text. The convenience constructors all delegate to
 * the four-argument one with nulls, which starts the view hidden with the VALID green border.
 * Callers move it with setPosition, change its texts and icon, switch the border color by drag
 * state, and toggle visibility.
 */
package arc.gui.jfx.widget.tree;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

/**
 *
 * Draws a custom view of a dragged tree item to a temporary node.
 */
public class TreeDragView extends VBox{

  private Text primaryText, secondaryText, tertiaryText;
  private ImageView icon;

  /**
   * Joins the border color declaration with a fixed one-pixel dashed border rule into one inline
   * style string.
   */
  public static String styleFor(DragViewBorder border) {
    return String.format("%s;%s", border.asStyle(), "-fx-border-width: 1;-fx-border-style: dashed;");
  }

  public TreeDragView(){
    this(null);
  }

  public TreeDragView(String primaryText){
    this(primaryText, null);
  }

  public TreeDragView(String primaryText, String secondaryText){
    this(primaryText, secondaryText, null);
  }

  public TreeDragView(String primaryText, String secondaryText, String tertiaryText){
    this(primaryText, secondaryText, tertiaryText, null);
  }

  public TreeDragView(String primaryText, String secondaryText, String tertiaryText, ImageView icon){
    this.primaryText = new Text(primaryText);
    this.secondaryText = new Text(secondaryText);
    this.tertiaryText = new Text(tertiaryText);
    // Without an icon, an empty ImageView still holds its slot between the primary and secondary
    // texts, so setIcon can fill it later.
    if(icon != null) this.icon = icon;
    else this.icon = new ImageView();
    this.getChildren().addAll(new Node[]{this.primaryText, this.icon, this.secondaryText, this.tertiaryText});
    this.setBorderStyle(DragViewBorder.VALID);
    this.setPadding(new Insets(5, 5, 5, 5));
    this.setSpacing(5);
    this.setBackground(new Background(new BackgroundFill(Color.WHITE, CornerRadii.EMPTY, Insets.EMPTY)));
    this.hide();
  }

  /**
   * Sets layout coordinates in the parent rather than translation.
   */
  public void setPosition(double x, double y) {
    this.setLayoutX(x);
    this.setLayoutY(y);
  }

  public void setPrimaryText(String text) {
    this.primaryText.setText(text);
  }

  public void setSecondaryText(String text) {
    this.secondaryText.setText(text);
  }

  public void setTertiaryText(String text) {
    this.tertiaryText.setText(text);
  }

  public void hide(){
    this.setVisible(false);
  }

  public void show(){
    this.setVisible(true);
  }

  public void setBorderStyle(DragViewBorder border){
    // setStyle replaces the whole inline style, so the border width and dashing are rebuilt with
    // each new color.
    this.setStyle(TreeDragView.styleFor(border));
  }

  /**
   * @param image the image to set, or null to clear image
   */

  public void setIcon(Image image) {
    this.icon.setImage(image);
  }

  public void clearIcon() {
    this.icon.setImage(null);
  }

  public enum DragViewBorder {

    VALID("green"), INVALID("red"), PENDING("yellow");

    private String color;

    private DragViewBorder(String color) {
      this.color = color;
    }

    public String getColor() {
      return this.color;
    }

    public String asStyle(){
      return String.format("-fx-border-color: %s;", color);
    }

  }

}
