package app.asset;

import arc.mf.client.ExServiceError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.scene.text.Text;
import javafx.stage.Window;

/**
 * General class that knows how to present itself in a modal dialog.
 */
public abstract class Dialog2 implements Attachable, NamedLookup {

	/**
	 * Set the providing task up with all necessary values.
	 * 
	 * @param title title of the dialog
	 * @param itemFilters filters that will select to filter each item before and during dialog
	 * interaction
	 * @param window parent window for the reply dialog.
	 */
	public Dialog2(String title, List itemFilters, Window window, int width, int height) {
		// Neither an item nor a list is given, so getItems() returns null and run() shows the
		// dialog at once with no callback.
		this(title, (Holder) null, itemFilters, window, width, height);
	}

	public Dialog2(String title, NamedObject item, List itemFilters, Window window, int width,
			int height) {
		// A null item becomes a null holder, not a holder that wraps null, so getItem() returns
		// null.
		this(title, item == null ? null : new Holder(item), itemFilters, window, width, height);
	}

	public Dialog2(String title, Holder wrappedItem, List itemFilters, Window window, int width,
			int height) {
		this.title = title;
		this.wrappedItem = wrappedItem;
		this.items = null;
		this.window = window;
		this.width = width;
		this.height = height;
		this.cancellable = false;
		this.itemFilters = itemFilters;
	}

	/**
	 * This form leaves wrappedItem null, so getItem() is always null here and buildMessage() falls
	 * back to the constructor title.
	 */
	public Dialog2(String title, List /* NamedObject */items, List itemFilters, Window window,
			int width, int height) {
		this.title = title;
		this.window = window;
		this.wrappedItem = null;
		this.items = items;
		this.width = width;
		this.height = height;
		this.cancellable = false;
		this.itemFilters = itemFilters;
	}

	/**
	 * A null list gives null and an empty list gives an empty list. Any element that is not a
	 * NamedObject throws ClassCastException.
	 */
	protected static List wrapItems(List items) {
		if (items == null) {
			return null;
		}
		List holders = new ArrayList(items.size());
		Iterator it = items.iterator();
		while (it.hasNext()) {
			NamedObject item = (NamedObject) it.next();
			holders.add(new Holder(item));
		}
		return holders;
	}

	/**
	 * Retrieve the item of interest.
	 */
	public NamedObject getItem() {
		// unwrap the item if needed
		if (wrappedItem == null) {
			return null;
		}
		return (NamedObject) wrappedItem.getValue();
	}

	/**
	 * Retrieve the items of interest
	 */
	public List getItems() {
		// A single wrapped item is returned as a new one-element list, so callers can treat both
		// forms as a list.
		if (items == null) {
			if (wrappedItem == null) {
				return null;
			}
			List list = new ArrayList(1);
			list.add((NamedObject) wrappedItem.getValue());
			return list;
		}
		// ItemUnwrapper casts each element to Holder before taking its value.
		return CollectionUtils3.mapSafe(items, new ItemUnwrapper(this));
	}

	/**
	 * The width of the dialog; by default the one given to the constructor.
	 * 
	 * @return the width
	 */
	public int getWidth() {
		return this.width;
	}

	/**
	 * The height of the dialog; by default the one given to the constructor.
	 * 
	 * @return the height
	 */
	public int getHeight() {
		return this.height;
	}

	/**
	 * Return true if can be cancelled. False by default.
	 */
	public boolean getCancellable() {
		return this.cancellable;
	}

	public void setCancellable(boolean cancellable) {
		this.cancellable = cancellable;
	}

	public List getBeforeItems() {
		return CollectionUtils3.filter(itemFilters, new BeforeInteractionFilter(this));
	}

	public List getDuringItems() {
		return CollectionUtils3.filter(itemFilters, new DuringInteractionFilter(this));
	}

	/**
	 * Here we handle the items we need to fetch.
	 */
	public final void run() {
		List before = getBeforeItems();
		if (before != null) {
			new BeforeInteractionChecks(this, before).run();
			return;
		}
		proceed();
	}

	/**
	 * Goes on once the checks that apply before interaction have passed.
	 */
	void proceed() {
		List items = getItems();
		// check for no items
		if (items == null) {
			show(null);
			return;
		}
		resolveItems(items);
	}

	/**
	 * Stops the action when a check that applies before interaction fails, with its message.
	 */
	void refuse(String message) {
		DialogWindow.create(getWindow(), Icons.WARNING, getTitle(), "Dismiss", null, true, true,
				messageText(message), null, 320, 200, null, null, null);
	}

	private static Text messageText(String message) {
		Text text = new Text(message);
		text.setWrappingWidth(260);
		return text;
	}

	private void resolveItems(List items) {
		List itemsToFetch = new ArrayList();
		Iterator it = items.iterator();
		while (it.hasNext()) {
			NamedObject no = (NamedObject) it.next();
			if (no.needsFetch(true)) {
				itemsToFetch.add(no);
			}
		}
		// check for no items
		if (itemsToFetch.size() == 0) {
			show(new EmptyItemsCallback(this, itemsToFetch));
		}
		else {
			ItemsCallback itemsCallback = new ItemsCallback(this, itemsToFetch);
			// Only the locked path routes errors into the log(...) chain through ErrorDelegate.
			// The unlocked path has no error sink.
			if (useLocking()) {
				NamedObject.resolveAllLocked(itemsToFetch, itemsCallback, new ErrorDelegate(this));
			}
			else {
				NamedObject.resolveAll(itemsToFetch, itemsCallback);
			}
		}
	}

	protected boolean useLocking() {
		return true;
	}

	/**
	 * Each overload drops some arguments and passes to the next one, ending at
	 * log(ExServiceError), which returns false. A subclass overrides whichever level it needs. A
	 * Throwable that is not an ExServiceError returns false without entering the chain.
	 */
	protected boolean log(String context, String op, String item, int index, Throwable t) {
		if (t instanceof ExServiceError) {
			return log(context, op, item, index, (ExServiceError) t);
		}
		return false;
	}

	protected boolean log(String context, String op, String item, int index, ExServiceError ese) {
		return log(context, op, ese);
	}

	protected boolean log(String context, String op, ExServiceError se) {
		return log(op, se);
	}

	protected boolean log(String op, ExServiceError se) {
		return log(se);
	}

	protected boolean log(ExServiceError se) {
		// do nothing by default
		return false;
	}

	/**
	 * Unlock the relevant item.
	 */
	void releaseLocks() {
		// Only the single item is unlocked. For the list form getItem() is null, so this does
		// nothing.
		NamedObject item = getItem();
		if (item != null) {
			LockToken lt = item.getLockToken();
			if (lt != null) {
				lt.unlock();
			}
		}
	}

	/**
	 * Request the dialog content; once it is provided the dialog is displayed on the main thread.
	 */
	void show(ResultCallback2 callback) {
		// Content is requested asynchronously. ResultDialogCallback then hands it to displayLater.
		attach(new ResultDialogCallback(this, callback));
	}

	/**
	 * Get the dialog back onto the main thread.
	 */
	void displayLater(NodeProvider np, ResultCallback2 callback) {
		UiThread.runLater("Display action dialog", new DisplayRunnable(this, np, callback));
	}

	/**
	 * Should now see components on screen.
	 */
	void displayNow(NodeProvider np, ResultCallback2 callback) {
		// A wizard bypasses DialogFactory, and the callback is not passed on to it.
		if (np instanceof StepWizard) {
			showWizard((StepWizard) np, callback);
		}
		else {
			showDialog(np, callback);
		}
	}

	private void showDialog(NodeProvider np, ResultCallback2 callback) {
		// allow for no OK label - display a close button then!
		String okLabel = getOkLabel();
		// With no OK label the button reads "Dismiss" instead of "Cancel".
		String cancel = (okLabel == null) ? "Dismiss" : "Cancel";
		int width = getWidth();
		int height = getHeight();
		DialogHandle handle = DialogFactory
				.createDialog(getWindow(), buildMessage(), okLabel, cancel, np, width, height,
						getCancellable(), new InteractionCallback(this, np, callback));
		// Content that does not report its own validity can be accepted at once when the dialog
		// says so.
		if (isResizable() && !(np instanceof ValidatedPanelListener)) {
			handle.markValid();
		}
		DialogHolder listener = new DialogHolder(this, handle);
		addListener(listener);
		handle.setCloseListener(new ListenerRemover(this, listener));
		// clean up the dialog in the event of connectivity failure
		ConnectivityCleanup params = new ConnectivityCleanup(this, handle);
		SessionManager.addListener(params);
		handle.setCloseListener(new ConnectivityUnregister(this, params));
		// reset() comes last, after every listener on the handle is in place.
		handle.display();
	}

	/**
	 * Clear the values of all items.
	 */
	void clearValues() {
		List items = getItems();
		if (items == null) {
			return;
		}
		Iterator it = items.iterator();
		while (it.hasNext()) {
			NamedObject no = (NamedObject) it.next();
			no.clearValue();
		}
	}

	/**
	 * Attach a listener to the wizard and show it.
	 */
	private void showWizard(StepWizard wizard, ResultCallback2 callback) {
		wizard.addListener(new EmptyCallback(this));
		wizard.show();
	}

	/**
	 * Return the window with respect to which this dialog should be parented.
	 */
	public Window getWindow() {
		return window;
	}

	/**
	 * Return the dialog header.
	 */
	public String buildMessage() {
		NamedObject item = getItem();
		// Example: if getTitle() is "Delete" and the item identity is "doc1", the message is
		// "Delete doc1". With no item, the constructor title follows getTitle().
		String identity = (item == null) ? title : item.identity();
		String message = getTitle() + " " + identity;
		return message;
	}

	/**
	 * Return the default label for the action; by default the action label.
	 */
	public String getTitle() {
		return getActionLabel();
	}

	/**
	 * Return the label of the dialog's OK button.
	 */
	public String getOkLabel() {
		// Overriding this to return null switches the cancel button to "Dismiss".
		return getTitle();
	}

	/**
	 * Add a new listener.
	 * 
	 * @param listener listener to listen to this holder.
	 */
	private void addListener(ActionListener listener) {
		// The list is created on first use, so removeListener must allow it to be null.
		if (listeners == null) {
			listeners = new ArrayList();
		}
		listeners.add(listener);
	}

	/**
	 * Remove an existing listener.
	 * 
	 * @param listener listener to remove from this holder.
	 */
	void removeListener(ActionListener listener) {
		if (listeners == null) {
			return;
		}
		listeners.remove(listener);
	}

	public String getDescription() {
		return null;
	}

	/**
	 * The label of the action, e.g. "Create" or "Download". A subclass gives either this or the
	 * title; null when it gives only the title.
	 */
	public String getActionLabel() {
		return null;
	}

	/**
	 * Whether the action can be chosen; a disabled action is shown inactive. True by default.
	 */
	public boolean isEnabled() {
		return true;
	}

	/**
	 * Whether the dialog can be accepted while its content does not report its own validity.
	 * False by default, so such a dialog is accepted only once its content says it is valid.
	 */
	public boolean isResizable() {
		return false;
	}

	/**
	 * Runs the action, e.g. when its menu item is chosen.
	 */
	public void onComplete() {
		run();
	}

	public CompletionListener lookup(String id) {
		return ActionDialogBase.create(this, id);
	}

	/**
	 * Do any needed cleanup in the event that the dialog is cancelled. Base implementation is a
	 * no-op.
	 */
	protected void onCancelled() {
		return;
	}

	/**
	 * Called after the dialog has been acted upon. Base implementation is a no-op.
	 */
	protected void onAttached() {
		return;
	}

	/** The item. */
	private Holder wrappedItem;

	/** The items to work with (if needed). */
	private List/* NamedObject */items;

	private String title;

	private Window window;

	private int width;

	private int height;

	private boolean cancellable;

	/** The registered listeners. */
	private List listeners;

	/** Filters for the the items. */
	private List itemFilters;
}
