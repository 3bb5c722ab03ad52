/*
 * Base for panels made of validated children. It is valid only when every child is, and changed
 * when any child is. It listens to each child, so any child validation event is passed on to its
 * own listeners through run. It also collects Actions that subclasses run with fireActions.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class FormNodeBase implements ActionRegistrar,NodeProvider,ValidatedPanelListener,Callback4 {
    /**
     * Created on the first addChild; while null, the panel is valid and unchanged.
     */
    private List children=null;
    /**
     * Created on the first addValidationListener and notified in add order by run.
     */
    private List listeners;
    private List actions=null;

    protected void addChild(ValidatedPanelListener child) {
        addChild(child,true);
    }

    protected void addChild(ValidatedPanelListener child,boolean broadcastInvalidation) {
        if (children==null) children =new ArrayList(2);
        // Registering this panel makes each child validation event call run, which notifies this
        // panel's listeners.
        child.addValidationListener(this);
        children.add(child);
		// Notifying at add time lets listeners check validity again now that the new child counts;
		// pass false to add quietly.
		if (broadcastInvalidation) {
			run();
		}
    }

    /**
     * The form becomes a child: its validity counts for this panel and its changes bubble up.
     */
    protected void setForm(ValidatedPanelListener form) {
        addChild(form);
    }

    @Override
    public void addValidationListener(Callback4 listener) {
        if (listeners ==null) listeners =new ArrayList(2);
        listeners.add(listener);
    }

    @Override
    public void removeValidationListener(Callback4 listener) {
        if (listeners==null) return;
        listeners.remove(listener);
    }

    @Override
    public ServiceConfig checkValidity() {
        if (children==null) return ValidationOk.DEFAULT;

        for (Iterator iterator=children.iterator(); iterator.hasNext(); ) {
            ValidatedPanelListener panel=(ValidatedPanelListener)iterator.next();
            ServiceConfig admission= panel.checkValidity();
            if ( !admission.isValid()) return admission;
        }
        return ValidationOk.DEFAULT;
    }

	@Override
	public boolean isChanged() {
        if (children==null) return false;
        for (Iterator iterator=children.iterator(); iterator.hasNext(); ) {
            ValidatedPanelListener panel=(ValidatedPanelListener)iterator.next();
            if (panel.isChanged()) return true;
        }
        return false;
	}


    @Override
    public void addAction(Action action) {
        if (actions==null) actions=new ArrayList();
        actions.add(action);
    }

    /**
     * Runs actions in add order. When this panel was given to DialogFactory, one of them closes
     * the dialog.
     */
    protected void fireActions() {
        if (actions==null) return;
        for (Iterator iterator=actions.iterator(); iterator.hasNext(); ) {
            Action action=(Action)iterator.next();
            action.run();
        }
    }

    // Notifies the validation listeners
    @Override
    public void run() {
        if (listeners==null) return;
        for (Iterator iterator=listeners.iterator(); iterator.hasNext(); ) {
            Callback4 panelListener=(Callback4)iterator.next();
            panelListener.run();
        }
    }

}
