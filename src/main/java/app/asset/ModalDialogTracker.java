/*
 * Keeps a modal dialog in front of its owner. While open, the dialog sits in
 * WindowPositioner.modalDialogs, and activating the owner raises every tracked modal.
 */
package app.asset;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ModalDialogTracker extends WindowAdapter {
    public ModalDialogTracker(Window owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
        
        // Listening on both windows lets the owner's activation and either window's closing be
        // seen.
        owner.addWindowListener(this);
        dialog.addWindowListener(this);
        
        WindowPositioner.modalDialogs.add(dialog);
    }
    
    @Override
    public void windowClosed(WindowEvent e) {
        // On close, the listeners and the stack entry are removed, so the dialog is not raised
        // again.
        owner.removeWindowListener(this);
        dialog.removeWindowListener(this);
        
        WindowPositioner.modalDialogs.remove(dialog);
    }
    
    @Override
    public void windowActivated(WindowEvent e) {
        Object object = e.getSource();
        if (object.equals(owner)) WindowPositioner.bringModalsToFront();
    }

    private Window owner;
    private Window dialog;
}
