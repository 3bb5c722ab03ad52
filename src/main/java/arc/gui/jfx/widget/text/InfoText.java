/*
 * Shows one line of message text whose color follows its type: black for information, orange for
 * warnings and firebrick for errors.
 */
package arc.gui.jfx.widget.text;

import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

public class InfoText extends HBox{

  private Text text;

  /**
   *
   * Creates a text area to be used for simple information, error or warning messages.
   */
  public InfoText(){
    super();
    this.text = new Text();
    super.getChildren().add(this.text);
  }

  public void clear(){
    // Setting the text to null empties the display and leaves the last fill color in place.
    this.text.setText(null);
  }

  public void showInformation(String message){
    this.show(Type.INFORMATION, message);
  }

  public void showError(String message){
    this.show(Type.ERROR, message);
  }

  /**
   * A type matched by no case leaves the previous fill color unchanged, and the text is set in
   * every case.
   */
  public void show(Type type, String text){
    switch(type){
    case INFORMATION:
      this.text.setFill(Color.BLACK);
      break;
    case WARNING:
      this.text.setFill(Color.ORANGE);
      break;
    case ERROR:
      this.text.setFill(Color.FIREBRICK);
      break;
    default:
      break;
    }
    this.text.setText(text);
  }

  public enum Type {
    INFORMATION, WARNING, ERROR
  }

}
