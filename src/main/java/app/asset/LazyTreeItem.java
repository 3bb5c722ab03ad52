package app.asset;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

/**
 * Lazily builds the hierarchical tree items.
 *
 * <p>Children are loaded when an item is expanded.
 *
 */
public class LazyTreeItem extends TreeItem {

    /**
     * When this item cannot have any more children
     */
    boolean leaf;

    /**
     * The label displayed on this node
     */
    TreeItemCell2 cell;

    /**
     * Set while the children of this item are being loaded.
     */
    private AtomicBoolean childrenLoading;

    /**
     * Handle of the listener attached to the model item.
     */
    private Object listenerHandle;

    /**
     * A lookup for fast updates and deletions
     */
    private Map itemMap;

    /**
     * The tree view holding this item, used to keep its selection.
     */
    private TreeView treeView;

    /**
     * Used for synchronization of updates on this node.
     */
    Object lock;

    /**
     * No tree view is attached here, so addChildItem and refresh cannot keep the selection until
     * setTreeView is called.
     */
    public LazyTreeItem(ItemView item, Map itemMap) {

        this(item, itemMap, null);
    }

    public LazyTreeItem(ItemView item, Map itemMap, TreeView treeView) {
        super(item);
        lock = new Object();
        childrenLoading = new AtomicBoolean(false);
        this.treeView = treeView;
        this.itemMap = itemMap;
        cell = new TreeItemCell2(item);
        setGraphic(cell);

        // Every item registers itself in the shared map under its model key. This map is how
        // updates find the tree item.
        this.itemMap.put(item.getKey(), this);

        leaf = isLeafItem(item);

        // These decoration nodes are shown next to the label in the cell.
        setCellDecorations(item.getDecorations());

        if (item instanceof IrListener) {
            ((IrListener) item).addListener(new TreeItemUpdateListener(this));
        }

        expandedProperty().addListener(new ExpandedListener(this));
        // attachListener first detaches any earlier handle, so re-attaching does not stack
        // registrations.
        attachListener(item);
    }

    protected void setTreeView(TreeView treeView) {
        this.treeView = treeView;
    }

    private synchronized void attachListener(ItemView n) {
        detachListener(n);
        String key = n.getKey();
        listenerHandle = n.register(Condition2.ALWAYS, new TreeModelListener(this, key));
    }

    private synchronized void detachListener(ItemView n) {
        if (listenerHandle != null) {
            // Detaching is done by passing the handle back to the model's unregister.
            n.unregister(listenerHandle);
        }
    }

    private boolean isLeafItem(ItemView n) {
        if (n instanceof SearchableView == false) return false;
        SearchableView source = (SearchableView) n;
        // Only sources whose children state reports no() are leaves. Non-source items are never leaves.
        if (source.getChildrenState().no()) return true;
        return false;
    }

    /**
     * Adds the new item below the tree item of the given node.
     */
    void addChildItem(ItemView n, ItemView newItem) {
        if (n == null || newItem == null) return;
        LazyTreeItem treeItem = (LazyTreeItem) itemMap.get(n.getKey());
        if (treeItem == null) return;

        // A child was added under this node, so it can no longer be a leaf.
        treeItem.leaf = false;
        // This checks whether treeItem is expanded. When it is collapsed, only a
        // modification event is fired so the parent redraws.
        if (treeItem.expandedProperty().get() == false) {
            LazyTreeItem parent = (LazyTreeItem) treeItem.getParent();
            if (parent != null) {
                Event.fireEvent(parent,
                        new TreeItem.TreeModificationEvent(TreeItem.childrenModificationEvent(), treeItem, n));
            }
        }
        else {

            // Skip nodes whose key is already in the tree.
            if (itemMap.containsKey(newItem.getKey())) return;
            LazyTreeItem newTreeItem = new LazyTreeItem(newItem, itemMap, treeView);
            List children = treeItem.getChildren();
            // The selection is captured before the add and sort, then set again afterwards so the
            // reorder does not lose it. Without a treeView no selection is kept.
            TreeItem selectedTreeItem = treeView == null ? null : (TreeItem) treeView.getSelectionModel().getSelectedItem();
            children.add(newTreeItem);
            SortOption dir = sortOrder();
            TreeItemComparator comparator = new TreeItemComparator(dir);
            children.sort(comparator);
            if (selectedTreeItem != null) {
                treeView.getSelectionModel().clearSelection();
                treeView.getSelectionModel().select(selectedTreeItem);
            }
        }
    }

    /**
     * Replaces the given node by its updated value.
     *
     * @param key    original key of the node in the model being replaced by
     *               a possible updated node
     * @param newItem replacement node
     */
    void replaceItem(String key, ItemView newItem, boolean leaf) {
        if (newItem == null) return;
        LazyTreeItem c = (LazyTreeItem) itemMap.get(key);
        if (c == null) return;

        // The value is set to null first so the property reports a change even when newItem equals
        // the old value.
        c.setValue(null);
        c.setValue(newItem);

        // The map entry is moved from the old key to the new key, so later lookups use the updated
        // key.
        itemMap.remove(key);

        // Update item type
        c.leaf = isLeafItem(newItem);

        c.cell.setLabel(newItem.getLabel());
        // An expanded item with no children is collapsed, and its icon is switched back to closed.
        if (c.getChildren().size() == 0) {
            if (c.isExpanded()) {
                c.cell.setOpen(false);
                c.setGraphic(c.cell);
                c.setExpanded(false);
            }
        }
        itemMap.put(newItem.getKey(), c);

        c.attachListener(newItem);

        // Resort parent
        LazyTreeItem parentItem = (LazyTreeItem) c.getParent();
        if (parentItem != null) {
            ObservableList siblings = parentItem.getChildren();
            SortOption dir = sortOrder();
            TreeItemComparator comparator = new TreeItemComparator(dir);
            siblings.sort(comparator);
        }
    }

    /**
     * Removes the tree item of the old node from the tree item of the given node.
     */
    void removeChildItem(ItemView n, ItemView old) {
        if (n == null || old == null) return;
        LazyTreeItem treeItem = (LazyTreeItem) itemMap.get(n.getKey());
        if (treeItem == null) return;
        LazyTreeItem oldTreeItem = (LazyTreeItem) itemMap.get(old.getKey());
        if (oldTreeItem == null) return;

        itemMap.remove(old.getKey());
        // The removed item's model listener is detached, so it stops queuing updates.
        oldTreeItem.detachListener(old);
        if (oldTreeItem.getChildren().size() == 0) {
            oldTreeItem.setExpanded(false);
        }
        treeItem.getChildren().remove(oldTreeItem);
    }

    public boolean isLeaf() {
        return leaf;
    }

    ObservableList buildChildren(ItemView n) {
        // This flag marks a load in progress. addChildren and unloadChildren act only while it is
        // set.
        childrenLoading.set(true);

        ObservableList items = FXCollections.observableArrayList();
        // The returned list holds only the placeholder. Real children replace it later, when
        // loading results arrive on the UI thread.
        LoadingTreeItem loading = new LoadingTreeItem(n.getTitle(), this);
        items.add(loading);

        try {
            loadChildren(this, n);
        }
        catch (Throwable t) {
            Log.error(t);
        }
        return items;
    }

    private void loadChildren(LazyTreeItem owner, ItemView n) {
        if (n == null) return;
        if (n instanceof SearchableView == false) return;
        SearchableView source = (SearchableView) n;
        // The search asks for the full range from 0 to Long.MAX_VALUE, so all children are
        // requested at once.
        source.search(0l, Long.MAX_VALUE, new ChildrenLoadListener(this, owner));
    }

    private void sortChildren(LazyTreeItem owner, SortOption dir) {
        TreeItemComparator comparator = new TreeItemComparator(dir);
        ObservableList list = owner.getChildren();
        FXCollections.sort(list, comparator);
    }

    /**
     * @return The 'Sort by' direction found in user preferences. Default is
     * Ascending. Hence new children will be displayed sorted in this order.
     */
    private SortOption sortOrder() {
        String key = "ns-sort-direction";
        String s = null;
        try {
            s = UserPreferences.getInstance().getSetting(key);
        }
        catch (Throwable t) {
            // Ignored
        }
        // Only the exact value "Descending" gives descending order. A missing value, any other
        // value or a failed read gives ascending.
        if (s != null && s.equals("Descending")) {
            return new SortOption("Z - A", "Descending");
        }
        return new SortOption("A - Z", "Ascending");
    }

    void addChildren(LazyTreeItem owner, List objects) {
        // Results are applied only while this item is expanded and still loading. Results that
        // arrive after a collapse or a timeout are dropped.
        if (isExpanded() && childrenLoading.get()) {
            owner.getChildren().clear();
            childrenLoading.set(false);
            // An empty result turns the owner into a leaf, so it shows no expand control
            // afterwards.
            if (CollectionUtils.isNullOrEmpty(objects)) {
                owner.markLeaf();
            }
            else {
                for (ItemView n : (List<ItemView>) objects) {
                    LazyTreeItem i = new LazyTreeItem(n, itemMap, treeView);
                    owner.getChildren().add(i);
                }

                // Now sort the children
                sortChildren(this, sortOrder());
            }
        }
    }

    /**
     * Empty out all child stuff.
     */
    void resetChildren(LazyTreeItem owner) {
        // Model listeners are detached before the flag is cleared, so results still arriving for
        // this item are dropped.
        detachChildren(owner);
        childrenLoading.set(false);
    }

    /**
     * Detaches this item's children.
     */
    private void detachChildren(LazyTreeItem parent) {

        ObservableList children = parent.getChildren();

        if (CollectionUtils.isNullOrEmpty(children)) return;

        // The loop runs backwards because removeChildItem deletes entries from the list being walked.
        for (int i = children.size() - 1; i >= 0; i--) {
            TreeItem treeItem = (TreeItem) children.get(i);
            if (treeItem instanceof LazyTreeItem) {
                LazyTreeItem item = (LazyTreeItem) treeItem;
                // Descendants are detached first, so their map entries and listeners go before the
                // parent's.
                detachChildren(item);
                item.removeChildItem(parent.getItem(), item.getItem());
            }
        }
    }

    /**
     * Recursively sorts over all children.
     */
    private void resortChildren(LazyTreeItem parent) {
        ObservableList children = parent.getChildren();

        if (CollectionUtils.isNullOrEmpty(children)) return;

        for (int i = children.size() - 1; i >= 0; i--) {
            TreeItem treeItem = (TreeItem) children.get(i);
            if (treeItem instanceof LazyTreeItem) {
                LazyTreeItem item = (LazyTreeItem) treeItem;
                resortChildren(item);
                sortChildren(item, sortOrder());
            }
        }
    }

    protected void markLeaf() {
        this.leaf = true;
    }

    /**
     * Used for highlights by consumers of this tree as necessary
     */
    void setCellDecorations(List decorations) {
        cell.setDecorations(decorations);
    }

    public ItemView getItem() {
        return (ItemView) getValue();
    }

    /**
     * Called from the timeout task.
     */
    void unloadChildren() {
        // Locking on the same object as the expand and load handlers keeps a timeout from
        // interleaving with them.
        synchronized (lock) {
            // Only an item still waiting for its children is unloaded; a finished load is left
            // alone.
            if (childrenLoading.get() == false) return;
            super.getChildren().clear();
            this.setExpanded(false);
            childrenLoading.set(false);
        }
    }

    /**
     * Sort children on every refresh.
     */
    public void refresh() {
        if (treeView == null) return;

        TreeItem selected = null;
        MultipleSelectionModel mm = treeView.getSelectionModel();
        if (mm != null) {
            selected = (TreeItem) mm.getSelectedItem();
        }
        sortChildren(this, sortOrder());
        resortChildren(this);
        if (selected != null) {
            // The row is looked up after sorting, so the scroll goes to the selection's new
            // position.
            int selectedIndex = treeView.getRow(selected);
            mm.select(selected);
            treeView.scrollTo(selectedIndex);
        }
    }
}
