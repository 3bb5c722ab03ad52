/*
 * Tree node for an asset collection. It lists child collections, shows a lock badge when the
 * collection has access controls, and keeps itself current from asset events. loadChunk and
 * getRequestName describe the list request, parseItem turns each reply element into an AssetInfo2,
 * and ChildNodesLoader wraps the results as child nodes. Events arrive through dispatch, which
 * drops stale ones by sequence number. It hands asynchronous resolution to AccessUpdater,
 * AssetPairHandler, AssetRenameHandler or AssetModifyHandler, and these write back into the
 * package-visible fields asset, childrenState, nodes and lockNode. Decoration changes reach the
 * listeners added with addListener through notifyListeners.
 */
package app.asset;

import arc.gui.jfx.widget.icon.FontAwesomeIcon;
import arc.mf.client.util.Fuzzy;
import arc.mf.model.asset.events.AssetEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.effect.DropShadow;

public class CollectionAssetNode
        extends CollectionNode
{
    /**
     * Icon for the expanded state, returned by getOpenIcon; both folder icons are 20 by 20.
     */
    public final static ImageSource openFolderIcon = new ImageResource("/resources/apps/finder/collection-asset-folder-open.gif", 20, 20);
    /**
     * Icon for the collapsed state, returned by getIcon.
     */
    public final static ImageSource folderIcon = new ImageResource("/resources/apps/finder/collection-asset-folder.gif", 20, 20);

    /**
     * Lock badge that addLockNode adds. It carries a drop shadow in a darker shade of the lock
     * colour; the other marker icons have no shadow.
     */
    public final static ImageSource lockIcon = FontAwesomeIcon.Icon.LOCK.image(16, 16, ColorPalette.LOCK_COLOR, new DropShadow(1, 1, 0, ColorConverter.toColor(ColorPalette.LOCK_COLOR).darker()));
    public final static ImageSource hiddenIcon = FontAwesomeIcon.Icon.EYE_SLASH.image(16, 16, ColorPalette.MARKER_COLOR, null);
    /**
     * The pending, queued and running icons use the same clock glyph and differ only in colour.
     */
    public final static ImageSource pendingIcon = FontAwesomeIcon.Icon.CLOCK_O.image(16, 16, ColorPalette.MARKER_COLOR, null);
    public final static ImageSource queuedIcon = FontAwesomeIcon.Icon.CLOCK_O.image(16, 16, ColorPalette.QUEUED_COLOR, null);
    public final static ImageSource runningIcon = FontAwesomeIcon.Icon.CLOCK_O.image(16, 16, ColorPalette.RUNNING_COLOR, null);

    /**
     * Null for a node made with the parent-less constructor; getParentNode and getParent return it
     * as it is.
     */
    private CollectionNode parent;
    /**
     * Replaced as a whole by AssetRenameHandler and AssetModifyHandler. equals, getLabel,
     * loadChunk and createToken always read the current value.
     */
    AssetInfo2 asset;
    boolean leaf; // indicates whether or not the collection node should be a leaf node
    /**
     * Stored as the negated leaf state. AccessUpdater and AssetPairHandler recompute it the same
     * way after remove and add events.
     */
    Fuzzy childrenState;
    /**
     * Sequence number of the last asset event applied. Events with a lower number are ignored, so
     * older updates cannot undo newer ones.
     */
    private long lastEventSequence;
    /**
     * Decoration nodes. The list stays null until the first addNode, and getDecorations returns it
     * as it is, so callers can receive null.
     */
    List nodes;
    private List listeners;
    /**
     * The lock badge currently held in nodes, or null. addLockNode and removeLockNode decide what
     * to do from this field, so it must match the list.
     */
    Node lockNode;
    /**
     * Told through onCollection on every refresh, and handed on to each child node this node
     * creates.
     */
    CollectionListener callback;
    /**
     * Set once in the constructor. Replacing asset later does not recompute it.
     */
    private String key;

    /**
     * Root-level node: the parent is null, so the key is the asset id alone.
     */
    public CollectionAssetNode(AssetInfo2 info, boolean leaf, CollectionListener collection) {
        // The stored children state is the asset's leaf state negated.
        this(null, info, leaf, info.getLeafState().negative(), info.getAclState(), collection);
    }

    public CollectionAssetNode(CollectionNode parent, AssetInfo2 info, boolean leaf, CollectionListener collection) {
        this(parent, info, leaf, info.getLeafState().negative(), info.getAclState(), collection);
    }

    /**
     * The aclState argument is not stored; the lock state is taken again from info in refresh.
     */
    public CollectionAssetNode(CollectionNode parent, AssetInfo2 info, boolean leaf, Fuzzy childrenState, Fuzzy aclState, CollectionListener collection) {
        this.parent = parent;
        this.asset = info;
        this.leaf = leaf;
        this.childrenState = childrenState;
        // Zero lets the first event with any non-negative sequence number through.
        this.lastEventSequence = 0;
        this.listeners = null;
        this.callback = collection;
        // Uses the parent id when there is a parent; a node without a parent uses the asset id alone.
        this.key = parent == null ? String.valueOf(info.getId()) : parent.getKey() + "/" + info.getId();
        // refresh runs after every field is set, because it hands this node to onCollection.
        // listeners is still null at this point, so no listener is notified from the constructor.
        this.refresh(info, collection);
    }

    public CollectionNode getParentNode() {
        return this.parent;
    }

    @Override
    public AssetInfo2 getIdentity() {
        return this.asset;
    }

    /**
     * Only the ACL state of info is applied here; the asset field is not changed. Callers that
     * replace the asset, such as AssetModifyHandler, set it first.
     */
    protected void refresh(AssetInfo2 info, CollectionListener collection) {
        this.applyAccess(info.getAclState(), collection);
    }

    /**
     * When fuzzy.yes() holds, the badge is added; otherwise it is removed. A non-null collection
     * always gets onCollection and forces a notification, even if the badge did not change.
     */
    protected void applyAccess(Fuzzy fuzzy, CollectionListener collection) {
        boolean update = false;
        if (fuzzy.yes()) {
            update = this.addLockNode();
        } else {
            update = this.removeLockNode();
        }
        if(collection != null) {
            collection.onCollection(this);
            update = true;
        }
        if(update) {
            this.notifyListeners();
        }
    }

    /**
     * Does nothing and returns false when a badge is already present.
     */
    private boolean addLockNode() {
        boolean update = false;
        if (this.lockNode != null) {
            update = false;
        } else {
            ImageSource h = ImageResolver.resolve(this.lockIcon);
            if (h != null) {
                Node n = h.createNode();
                TooltipUtils.installTooltip(n, "Collection has access controls");
                // The argument update = false evaluates to false, so addNode does not notify;
                // applyAccess sends one notification for the whole change.
                this.addNode(n, update = false);
                this.lockNode = n;
            }
            update = true;
        }
        return update;
    }

    /**
     * Returns true only if a badge was present and has been taken out.
     */
    private boolean removeLockNode() {
        boolean update = false;
        if (this.lockNode == null) {
            update = false;
        } else {
            // Also passes false, so only applyAccess notifies.
            this.removeNode(this.lockNode, update = false);
            this.lockNode = null;
            update = true;
        }
        return update;
    }

    @Override
    public Fuzzy getChildrenState() {
        return this.childrenState;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the assets, through isSameAs. The key, parent and leaf flag are
        // not compared, so nodes for the same asset under different parents can be equal.
        if (o instanceof CollectionAssetNode) {
            CollectionAssetNode other = (CollectionAssetNode)o;
            // The cast needs the other node's identity to be an Asset.
            return this.asset.isSameAs((Asset)other.getIdentity());
        }
        return false;
    }

    @Override
    public void search(long start, long end, ProgressListener callback) {
        // invalidate runs before fetch. ChildNodesLoader receives the same start and end and cuts
        // that range out of the reply.
        this.invalidate();
        this.fetch(start, end, new ChildNodesLoader(this, callback, start, end));
    }

    @Override
    public String getTitle() {
        return "asset:collection";
    }

    @Override
    public ImageSource getIcon() {
        return folderIcon;
    }

    @Override
    public ImageSource getOpenIcon() {
        return openFolderIcon;
    }

    @Override
    public String getLabel() {
        return this.asset.getName();
    }

    @Override
    public String getKey() {
        return key;
    }

    protected AssetInfo2 parseAsset(XmlElement xe) {
        String proute = xe.value("@proute");
        // Metadata is built only when a @proute attribute is present.
        Metadata m = proute == null ? null : new Metadata(proute);
        String name = CollectionAssetNode.joinPath(this.asset.getPath(), xe.value("@name"));
        Fuzzy leaf = xe.booleanValue("@leaf", false) ? Fuzzy.YES : Fuzzy.NO;
        Fuzzy acl = xe.booleanValue("@acl", false) ? Fuzzy.YES : Fuzzy.NO;
        Fuzzy isUniqueNameIndex = xe.booleanValue("@unique-name-index", false) ? Fuzzy.YES : Fuzzy.NO;
        Collection settings = xe.values("app-setting");
        long id = xe.longValue("@id");
        return new AssetInfo2(m, name, leaf, acl, isUniqueNameIndex, settings, id);
    }

    @Override
    protected String[] getMemberKeys() {
        return new String[]{"collection/collection"};
    }

    @Override
    protected void loadChunk(ArgWriter args, long start, int size, boolean filter) {
        // start, size and filter are not sent. The size is Integer.MAX_VALUE, so the whole listing
        // is requested and ChildNodesLoader slices it afterwards.
        args.add("id", this.asset.getId());
        args.addFlag("app-settings", true);
        args.addFlag("unique-name-index-only", true);
        args.add("size", Integer.MAX_VALUE);
    }

    @Override
    protected String getRequestName() {
        return "asset.collection.list";
    }

    private static String joinPath(String prefix, String name) {
        if (Strings.isEmpty(prefix)) {
            return name;
        }
        return prefix + "/" + name;
    }

    @Override
    public Object getValue() {
        return this.asset;
    }

    @Override
    public Object register(Condition2 condition, RegistrationFanout callback) {
        // Registers this node for events under its tree key. The token returned here is the one
        // unregister later removes.
        return ListenerRegistry.register(this.getKey(), this, condition, callback);
    }

    @Override
    public void unregister(Object token) {
        // Tokens of any other type are ignored without error.
        if (token instanceof RegistrationFanout) {
            ListenerRegistry.unregister((RegistrationFanout)token);
        }
    }

    /**
     * ChildNodesLoader passes this value as each child's leaf flag, so children built there get
     * leaf false.
     */
    public boolean isOwned() {
        return false;
    }

    @Override
    public void dispatch(Event2 update, RegistrationFanout callback) {
        // Casts to AssetEvent, so any other Event2 type throws ClassCastException. Actions with no
        // case are ignored.
        AssetEvent anUpdate = (AssetEvent)update;
        AssetEvent.Action action = anUpdate.getAction();
        switch (action) {
            case CREATE:
            case UNDESTROY:
            case COLLECTION_ADD: {
                this.onCreate(anUpdate, callback);
                return;
            }
            case DESTROY:
            case COLLECTION_REMOVE: {
                this.onDestroy(anUpdate, callback);
                return;
            }
            case RENAME: {
                this.onRename(anUpdate, callback);
                return;
            }
            case MODIFY: {
                this.onModify(anUpdate, callback);
                return;
            }
            case MEMBERS: {
                // MEMBERS skips the sequence check and leaves lastEventSequence unchanged.
                callback.onChildrenChanged(this);
                return;
            }
        }
    }

    private void onCreate(AssetEvent o, RegistrationFanout callback) {
        long eventSequence = o.getSequence();
        // Equal sequence numbers are still applied; only strictly older events are skipped.
        if (this.lastEventSequence > eventSequence) {
            return;
        }
        this.lastEventSequence = eventSequence;
        // The order matters: AssetPairHandler reads item 0 as this collection, for its children
        // state, and item 1 as the child to add.
        ArrayList<Asset> a = new ArrayList<Asset>(Arrays.asList(o.getAsset(), o.getOtherAsset()));
        Asset.resolveAll(a, new AssetPairHandler(this, callback));
    }

    private void onDestroy(AssetEvent o, RegistrationFanout callback) {
        long eventSequence = o.getSequence();
        // lastEventSequence is shared by every action kind. For example, after a rename with
        // sequence 7, a destroy that arrives later with sequence 6 is skipped.
        if (this.lastEventSequence > eventSequence) {
            return;
        }
        this.lastEventSequence = eventSequence;
        // Updates the children state from the remaining asset in the background; the removal below
        // does not wait for it.
        o.getAsset().resolve(new AccessUpdater(this));
    
        AssetInfo2 info = new AssetInfo2(o.getOtherAsset());
        // A node for the destroyed child asset, with this node's leaf flag and listener, identifies
        // the child to remove.
        CollectionAssetNode node = new CollectionAssetNode(this, info, this.leaf, this.callback);
        // The child is removed first, then this node reports its children changed.
        callback.onChildRemoved(this, node);
        callback.onChildrenChanged(this);
    }

    private void onRename(AssetEvent o, RegistrationFanout callback) {
        long eventSequence = o.getSequence();
        if (this.lastEventSequence > eventSequence) {
            return;
        }
        this.lastEventSequence = eventSequence;
        // AssetRenameHandler replaces asset with the resolved data and reports onChanged; the
        // decorations are not rebuilt.
        o.getAsset().resolve(new AssetRenameHandler(this, callback));
    }

    private void onModify(AssetEvent o, RegistrationFanout callback) {
        long eventSequence = o.getSequence();
        if (this.lastEventSequence > eventSequence) {
            return;
        }
        this.lastEventSequence = eventSequence;
        // clearValue runs on the current asset before resolve is called on it. AssetModifyHandler
        // then swaps in the result, rebuilds the decorations and reports onChanged.
        this.asset.clearValue();
    
        this.asset.resolve(new AssetModifyHandler(this, callback));
    }

    @Override
    public EventSubscription createToken(Condition2 condition) {
        // The subscription key is the raw asset id, while getKey uses the composite tree key.
        return new EventSubscription("asset", String.valueOf(this.asset.getId()), condition);
    }

    @Override
    public String toString() {
        return this.asset.getName();
    }

    private void addNode(Node n, boolean refresh) {
        if (this.nodes == null) {
            // Capacity 1, since the lock badge is the only decoration this class adds.
            this.nodes = new ArrayList<Node>(1);
        }
        this.nodes.add(n);
        if (refresh) {
            this.notifyListeners();
        }
    }

    private void removeNode(Node n, boolean refresh) {
        if (this.nodes == null) {
            return;
        }
        // Notifies only when n was actually in the list and refresh is true.
        if (this.nodes.remove(n) && refresh) {
            this.notifyListeners();
        }
    }

    private void notifyListeners() {
        if (this.listeners == null) {
            return;
        }
        // Listeners are called in the order they were added, each with this node.
        Iterator i = this.listeners.iterator();
        while (i.hasNext()) {
            IrConsumer l = (IrConsumer) i.next();
            l.accept(this);
        }
    }

    @Override
    public List getDecorations() {
        return this.nodes;
    }

    @Override
    public void addListener(IrConsumer updater) {
        if (this.listeners == null) {
            this.listeners = new ArrayList();
        }
        this.listeners.add(updater);
    }

    @Override
    public RecordValue getContext() {
        return this.asset.getContext();
    }

    @Override
    public AssetObject getParent() {
        return this.getParentNode();
    }

    @Override
    protected Object parseItem(XmlElement ditem) {
        return this.parseAsset(ditem);
    }
}
