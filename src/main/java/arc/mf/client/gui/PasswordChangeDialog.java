/*
 * Swing dialog with old, new and confirm password fields, a message area and an OK button, tied to
 * a parent frame whose cursor it restores. Its setVisible override positions the dialog and blanks
 * the fields before showing it, then clears the message and restores the cursor afterwards. Action
 * lists CHANGE and CANCEL.
 */
package arc.mf.client.gui;

import app.asset.WindowPositioner;

import java.awt.Cursor;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;

public class PasswordChangeDialog extends JDialog
{
    private static PasswordChangeDialog instance = null;

    private JFrame      parentFrame;
    private JPasswordField     oldPasswordField;
    private JPasswordField     newPasswordField;
    private JPasswordField     confirmPasswordField;
    private JTextArea   messageArea;
    private JButton     okButton;
    private Cursor      savedCursor;
    
    @Override
    public void setVisible(boolean flag)
    {
        WindowPositioner.position(parentFrame,this,4);
        
        // Makes Enter press OK each time the dialog is shown or hidden.
        getRootPane().setDefaultButton(okButton);
        
        // Clear the password fields
        oldPasswordField.setText("");
        newPasswordField.setText("");
        confirmPasswordField.setText("");
        
        // If the dialog is modal, this call blocks until the dialog is hidden, so the message
        // reset and cursor restore below run after it closes.
        super.setVisible(flag);
        
        // Clear the message
        messageArea.setText("");
        messageArea.setToolTipText("");
        // The parent frame may be null, so the cursor is restored only when a frame exists.
        if (parentFrame!=null)
            parentFrame.setCursor(savedCursor);
    }
    
    public enum Action
    {
        CHANGE,
        CANCEL;
    }
}
