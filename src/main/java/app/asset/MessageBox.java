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
        // messageText is never assigned within this class, so it is null unless set elsewhere.
        messageText.setText(message);
    }
}
