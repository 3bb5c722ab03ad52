/*
 * Static entry point that creates dialogs through one shared DialogCreator and wires the content
 * to them. When the content can validate itself, its validation changes drive the dialog's valid
 * state. When the content can register actions, it gets one that closes the dialog.
 */
package app.asset;

import javafx.stage.Window;

public class DialogFactory {

    private static DialogCreator factory;

    static {
        // Fixed at class load; getFactory returns this same DialogFactory2 instance on every call.
        factory= new DialogFactory2();
    }

    public static DialogCreator getFactory() {
	    return factory;
	}

	public static DialogHandle createDialog(Window parent, String title, String ok, String cancel, NodeProvider provider, int width, int height, boolean modal, DialogCallback callback) {
	    // getNode is called once here, so the provider must be able to build its node at this
	    // point.
	    DialogHandle dialog = getFactory().createDialog(parent,title,ok,cancel,provider.getNode(), width, height, modal, callback);
        if (provider instanceof ValidatedPanelListener) {
            final ValidatedPanelListener panel = (ValidatedPanelListener) provider;
            ServiceConfig validity = panel.checkValidity();
            // Only the starting state is set here; the refresher updates valid, invalid and cancel
            // confirmation on each later validation event.
            if ( validity.isValid()) {
                dialog.markValid();
            }
	        panel.addValidationListener(new ValidationRefresher(panel,dialog,provider));
        }
        if (provider instanceof ActionRegistrar) {
	        final ActionRegistrar registrar=(ActionRegistrar)provider;
	        registrar.addAction(new ActionForwarder(dialog));
	    }
		return dialog;
	}
}
