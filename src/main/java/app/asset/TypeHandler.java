package app.asset;

import javafx.stage.Window;

/**
 * Handles the objects of one type for the user interface: their action menu, title, details,
 * drag and drop and change watching. Handlers are registered per class in {@link TypeRegistry}
 * and found for an object with {@link TypeRegistry#find(Object)}.
 */
public interface TypeHandler {

	/**
	 * Builds the action menu of the object. The returned future's result is the menu as an
	 * {@link ItemGroup2}; null means there is no menu.
	 *
	 * @param owner
	 *            the window any dialog of the menu is owned by
	 * @param object
	 *            the object, or for a tree node the path of tree items from the node up to the
	 *            root
	 * @param selection
	 *            the selected items the actions apply to; may be null
	 * @param flag
	 *            a handler specific switch (e.g. the root or an orphan gets no menu)
	 */
	Future createActions(Window owner, Object object, ListSupplier selection, boolean flag);

	/**
	 * A short description of the object for titles, e.g. "collection /a/b".
	 */
	String getDisplayName(Object object);

	/**
	 * Whether the object has details to view.
	 */
	boolean isViewable(Object object);

	/**
	 * Builds the details of the object and hands them to the target, usually later on the UI
	 * thread.
	 */
	void display(Object object, ContentTarget target, boolean recursive);

	/**
	 * Decides what may be dropped on the object; null when nothing can be dropped on it.
	 */
	FuzzyEvaluator getDropEvaluator(Object object);

	/**
	 * The picture of the object shown while it is dragged; null for none.
	 */
	NodeSnapshot getDragSnapshot(Object object);

	/**
	 * Tells the listener when the object changes until the returned handle is disposed; null when
	 * the object is not watched.
	 */
	Disposable watch(Object object, CollectionChangeListener listener);
}
