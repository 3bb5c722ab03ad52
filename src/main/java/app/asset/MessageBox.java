package app.asset;

import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class MessageBox extends VBox {

    /** the alert message box label **/
    private Text messageText;

    /**
     * Sets the message
     * @param message a message
     */
    public void setMessage(String message) {
        // messageText is created and added to this box on first use if not already set.
        if (messageText == null) {
            messageText = new Text();
            getChildren().add(messageText);
        }
        messageText.setText(message);
    }
}
