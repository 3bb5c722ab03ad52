/*
 * Describes a change to a metadata namespace or document: what was done and to which kind of
 * target. Listeners use the combined checks to pick out document updates and removals.
 */
package arc.mf.model.asset.document.events;

import app.asset.EventSubscription;
import app.asset.Event2;

public class MetadataEvent extends Event2 {

	public static enum Action {
		CREATE,
		UPDATE,
		DESTROY,
		RENAME,
		;
	}

	public static enum ActionContext {
		NAMESPACE,
		DOCUMENT;
	}
	
	private Action action;
	
	private ActionContext actionContext;
	
	public MetadataEvent(String key, String label, Action action, ActionContext actionContext) {
		super(key, label);
		this.action = action;
		this.actionContext = actionContext;
	}
	
	/**
	 * Matching is left entirely to Event2; action and context play no part.
	 */
	@Override
	public boolean matches(EventSubscription subscription) {
		if (super.matches(subscription) == false) {
			return false;
		}
		return true;
	}
	
	public Action getAction() {
		return action;
	}
	
	public ActionContext getActionContext() {
		return this.actionContext;
	}
	
	public boolean isDocumentContext() {
		return getActionContext().equals(ActionContext.DOCUMENT);
	}

	public boolean isUpdate() {
		return getAction().equals(Action.UPDATE);
	}

	public boolean isDestroy() {
		return getAction().equals(Action.DESTROY);
	}
	
	/**
	 * This is true only when the action is UPDATE and the context is DOCUMENT; a namespace update
	 * gives false.
	 */
	public boolean isDocumentUpdate() {
		return isUpdate() && isDocumentContext();
	}
	
	public boolean isDocumentDestroy() {
		return isDestroy() && isDocumentContext();
		
	}

}
