package app.asset;

import arc.gui.jfx.widget.scroll.ScrollPolicy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

/**
 * Shows the content of one key at a time and keeps a stack of keys, with the most recent on top.
 * It forwards change and validation queries to the current content if that content is a
 * ValidatedPanelListener.
 */
public class ContentPane extends StackPane implements ContentTarget, ValidatedPanelListener, Callback4 {
    private boolean caching;
    private Stack history;
    private TypeRegistry contentFactory;
    Object currentKey;
    private Disposable pendingLoad;
    private boolean showLoading;
    private boolean firstShow;
    private List listeners;
    private Map cache;

    private ScrollPolicy scrollPolicy;
    boolean debugMenu;

    boolean showContextMenu;

    private ValidatedPanelListener currentListener;
    private Marker4 contentListener;

    public ContentPane() {
        this(ScrollPolicy.BOTH);
    }

    public ContentPane(ScrollPolicy policy) {
        // The handler reads showContextMenu on each request, so the menu can be switched on or off
        // after construction.
        addEventHandler(ContextMenuEvent.CONTEXT_MENU_REQUESTED, new ContextMenuHandler(this));

        history = new Stack();
        caching = false;
        contentFactory = TypeRegistry.getInstance();
        currentKey = null;
        pendingLoad = null;
        this.scrollPolicy = policy;
        showLoading = true;
        showContextMenu = false;
        firstShow = true;
        currentListener = null;
        listeners = null;
        cache = new HashMap();
    }

    public boolean isCaching() {
        return caching;
    }

    /**
     * Returns the content factory registered for the given object, or null.
     */
    public TypeHandler findContentFactory(Object obj) {
        // This returns null when no registry is set or no factory matches. Callers that
        // dereference the result without a check will throw in that case.
        if (contentFactory == null) return null;
        TypeHandler f = contentFactory.find(obj);
        if (f != null) return f;
        return null;
    }

    /**
     * Clears the history of this content panel and clears current content.
     */
    public void clearHistory() {
        clearContent();
        history.clear();
    }

    /**
     * Removes the content of the given key and shows the previous history entry.
     */
    @Override
    public void removeContent(Object key) {
        if (key == null) return;

        // Remove the entry of this key from history
        HistoryEntry oldEntry = findHistoryEntry(key);
        if (oldEntry != null) {
            history.remove(oldEntry);
        }
        clearContent();
        HistoryEntry lastEntry = peekHistory();
        if (lastEntry != null) {
            // There is still some left
            currentKey = lastEntry.key();
            // The previous entry is shown again with its stored content, which may still be null
            // if it never finished loading.
            showNode(lastEntry.key(), lastEntry.content());
        }
    }

    /**
     * The change listener is detached before the reference is dropped, so the old content stops
     * notifying this pane.
     */
    private void clearContent() {
        if (currentListener != null) {
            currentListener.removeValidationListener(this);
            currentListener = null;
        }
        // Any pending watch is cancelled here, so updates for the old key cannot reach the pane
        // after its children are cleared.
        cancelPendingLoad();
        currentKey = null;
        getChildren().clear();
    }

    /**
     * Returns the top history item without removing it.
     *
     * @return null if there is no history item
     */
    private HistoryEntry peekHistory() {
        if (history.isEmpty()) return null;
        return (HistoryEntry) history.peek();
    }

    /**
     * Searches the content history for an entry starting from the top.
     *
     * @return null if there is no matching entry
     */
    private HistoryEntry findHistoryEntry(Object key) {
        if (history.isEmpty()) return null;
        int ix = history.size() - 1;
        while (ix >= 0) {
            HistoryEntry entry = (HistoryEntry) history.get(ix);
            if (entry.matches(key)) return entry;
            --ix;
        }
        return null;
    }

    /**
     * Sets the content node for the given key.
     *
     * @param key  the history key
     * @param node the content
     */
    @Override
    public void setContent(Object key, Object node) {
        // Content that arrives for a key no longer in history is dropped. This covers loads that
        // finish after the user has moved on.
        HistoryEntry e = findHistoryEntry(key);
        if (e == null || !e.matches(key)) return;

        // The pane is cleared and the listener re-wired for every content set, so the listener
        // always follows the shown node.
        clearContent();
        currentKey = key;
        if (node instanceof ValidatedPanelListener) {
            currentListener = (ValidatedPanelListener) node;
            currentListener.addValidationListener(this);
        }
        // A plain string is wrapped in a Text node before it is stored, so the history entry
        // always holds a displayable object.
        if (node instanceof String) {
            String txt = (String) node;
            node = new Text(txt);
        }
        e.setContent(node);
        showNode(key, node);
    }

    @Override
    public void noContent(Object key) {
        // Nothing to do.
    }

    private void showNode(Object key, Object node) {
        ScrollPolicy scroller = scrollPolicy;

        // Null content only empties the pane. The marker and watch steps below still run for the
        // key.
        if (node == null) {
            getChildren().clear();
        }
        else if (node instanceof Node) {
            Node n = (Node) node;
            // A node that grows in both directions gets no scroll pane. A node that grows in one
            // direction only scrolls along the other axis, unless scrolling is off altogether.
            if (LayoutHelpers.isHorizontalGrow(n) && LayoutHelpers.isVerticalGrow(n)) {
                scroller = null;
            }
            else if (LayoutHelpers.isHorizontalGrow(n)) {
                // NONE is kept as it is, so a pane built without scrolling never gains a scroll
                // pane here.
                if (scroller != null && !scroller.equals(ScrollPolicy.NONE)) {
                    scroller = ScrollPolicy.VERTICAL;
                }
            }
            else if (LayoutHelpers.isVerticalGrow(n)) {
                if (scroller != null && !scroller.equals(ScrollPolicy.NONE)) {
                    scroller = ScrollPolicy.HORIZONTAL;
                }
            }
            if (scroller == null || scroller.equals(ScrollPolicy.NONE)) {
                getChildren().add(n);
            }
            else {
                ScrollPane scrollPane = new ScrollPane(n);
                ScrollPolicyApplier.applyScrollPolicy(scrollPane, scroller);
                getChildren().add(scrollPane);
            }
        }

        if (node instanceof MarkerReceiver) {
            if (contentListener == null) {
                contentListener = new ContentPaneListener(this);
            }
            ((MarkerReceiver) node).receive(contentListener);
        }

        // Only one watch is kept at a time; the previous one is cancelled before the new one is
        // registered.
        cancelPendingLoad();
        TypeHandler panel = findContentFactory(key);
        pendingLoad = panel.watch(key, new ContentUpdateHandler(this, panel));
    }

    /**
     * Pushes the key against this panel and clears the contents if this is
     * the first history. An optional short text is displayed while loading
     * the history.
     *
     * @param key the key. Should be sufficient for the panel factory to
     *            know which contents to display
     * @param sp  a short text to identify the pushed item for display until
     *            the contents are available
     */
    private void pushHistory(Object key, String sp) {
        // The pane is cleared only when the history is empty, meaning this is the first entry.
        boolean clearFlag = history.isEmpty();
        if (clearFlag) {
            clearContent();
        }
        HistoryEntry e = findHistoryEntry(key);
        if (e == null) {
            e = new HistoryEntry(key, null);
        }
        else {
            // An existing entry for the key is moved to the top of the stack instead of being
            // duplicated.
            history.remove(e);
        }
        history.push(e);

        // Wraps a 'loading' message with a margin
        if (clearFlag && sp != null) {
            Text label = new Text(sp);
            StackPane stack = new StackPane(label);
            LayoutUtils.wrapMargin(stack, 5.0);
        }
    }

    /**
     * Shows the given contents.
     */
    public void showIfNew(Object key) {
        show(key, isCaching());
    }

    /**
     * Shows the given contents. Clears away any previous history.
     */
    public void replaceWith(Object key) {
        clearHistory();
        show(key, isCaching());
    }

    /**
     * @param cache  when true, we do caching
     */
    public void show(Object key, boolean cache) {
        // Showing the key that is already current does nothing.
        if (ValueUtil.equal(key, currentKey)) return;

        if (currentKey != null) {
            // The current key is taken out of history before the new one is pushed, so navigating
            // replaces the top entry rather than stacking on it.
            removeFromHistory(currentKey);
        }

        TypeHandler panel = findContentFactory(key);
        // currentKey is set before the factory check, so it holds the key even when there is no
        // factory and the history is cleared.
        currentKey = key;
        if (panel == null) {
            clearHistory();
        }
        else {
            String sp = null;
            if (panel.isViewable(key)) {
                if (showLoading) {
                    sp = "Loading " + panel.getDisplayName(key) + " .. ";
                }
            }

            pushHistory(key, sp);
            // The pane itself is passed as the ContentTarget, so the result comes back through
            // setContent or noContent.
            panel.display(key, this, cache);
        }
    }

    /**
     * Removes the given key from history if it exists.
     */
    public void removeFromHistory(Object key) {
        HistoryEntry entry = findHistoryEntry(key);
        if (entry == null) return;

        history.remove(entry);
        HistoryEntry lastEntry = peekHistory();
        if (lastEntry != null) {
            // The remaining top entry's content is shown under its own key. That key is also
            // what the new watch registers.
            clearContent();
            currentKey = lastEntry.key();
            showNode(lastEntry.key(), lastEntry.content());
        }
    }

    @Override
    public void run() {
        // The change notification is fanned out to registered listeners. No listeners have been
        // created until the first add.
        if (listeners == null) return;
        for (Object listener1 : listeners) {
            Callback4 listener = (Callback4) listener1;
            listener.run();
        }
    }

    @Override
    public boolean isChanged() {
        if (currentListener == null) return false;
        return currentListener.isChanged();
    }

    @Override
    public void addValidationListener(Callback4 listener) {
        if (listeners == null) {
            // The Vector is created lazily, on the first listener added.
            listeners = new Vector(2);
        }
        listeners.add(listener);
    }

    @Override
    public void removeValidationListener(Callback4 listener) {
        if (listeners == null) return;
        listeners.remove(listener);
    }

    @Override
    public ServiceConfig checkValidity() {
        // With no validating content, the pane reports ValidationOk.
        if (currentListener == null) return ValidationOk.DEFAULT;
        return currentListener.checkValidity();
    }

    private void cancelPendingLoad() {
        if (pendingLoad == null) return;
        pendingLoad.dispose();
        pendingLoad = null;
    }

}
