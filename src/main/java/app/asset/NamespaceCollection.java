/*
 * Shows one asset namespace as a browsable collection node. It lists its members through the
 * inherited request machinery and wraps each parsed entry as a child namespace node or an asset
 * node. It also keeps its model and its decorations current as namespace events arrive. The ACL,
 * visibility and scheduled-event overlays are held both in the overlays list and in one field
 * each, so repeated show or hide calls change nothing. Events change this node's state only when
 * their sequence is not older than lastEventTime. Child add and remove reports still reach the
 * fanout for older events.
 */
package app.asset;

import arc.gui.jfx.widget.icon.FontAwesomeIcon;
import arc.mf.client.util.Fuzzy;
import arc.mf.model.asset.namespace.events.NamespaceEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.effect.DropShadow;

public class NamespaceCollection extends CollectionNode {
   
   /**
    * Plain and open folder images. getIcon and getOpenIcon choose the model variants when the
    * namespace has details.
    */
   public static final ImageSource openFolderIcon = new ImageResource("/resources/apps/finder/folder-open.gif", 20, 20);
   public static final ImageSource folderIcon = new ImageResource("/resources/apps/finder/folder.gif", 20, 20);
   public static final ImageSource openModelFolderIcon = new ImageResource("/resources/apps/finder/folder-model-open.gif", 20, 20);
   public static final ImageSource modelFolderIcon = new ImageResource("/resources/apps/finder/folder-model.gif", 20, 20);
   /**
    * 16-pixel marker images drawn in palette colours. The lock image gets a one-pixel drop shadow
    * in a darker shade of its own colour.
    */
   public static final ImageSource lockIcon = FontAwesomeIcon.Icon.LOCK.image(16, 16, ColorPalette.LOCK_COLOR, new DropShadow(1, 1, 0, ColorConverter.toColor(ColorPalette.LOCK_COLOR).darker()));
   public static final ImageSource hiddenIcon = FontAwesomeIcon.Icon.EYE_SLASH.image(16, 16, ColorPalette.MARKER_COLOR, null);
   public static final ImageSource pendingIcon = FontAwesomeIcon.Icon.CLOCK_O.image(16, 16, ColorPalette.MARKER_COLOR, null);
   public static final ImageSource queuedIcon = FontAwesomeIcon.Icon.CLOCK_O.image(16,  16,  ColorPalette.QUEUED_COLOR, null);
   public static final ImageSource runningIcon = FontAwesomeIcon.Icon.CLOCK_O.image(16,  16,  ColorPalette.RUNNING_COLOR, null);
   
   
   
   private CollectionNode parent;
   private AssetNamespace model;
   /**
    * Passed unchanged to every child node this collection builds.
    */
   boolean leaf;
   /**
    * Whether this namespace has child collections. It is also written from outside the class by
    * the ACL callbacks in this package, which set it after their fetch completes.
    */
   Fuzzy childrenState;
   
   /**
    * Sequence number of the newest event applied. An event with an equal sequence is still
    * applied.
    */
   private long lastEventTime;
   /**
    * Overlay nodes returned by getDecorations; null until the first overlay is added.
    */
   private List overlays;
   /**
    * IrConsumer instances told about overlay changes; null until addListener is first called.
    */
   private List listeners;
   
   /**
    * Each field holds the overlay node currently shown, or null. While a field is set, its node is
    * also in overlays.
    */
   private Node aclOverlay;
   private Node visibilityOverlay;
   private Node scheduledOverlay;
   /**
    * Handed to children and to the apply methods. When it is null, the apply methods notify only
    * if an overlay actually changed.
    */
   CollectionListener callback;

   public NamespaceCollection(CollectionNode parent, AssetNamespace model, boolean leaf, CollectionListener callback) {
      // The initial children state is the model's leaf state negated.
      this(parent, model, leaf, model.getLeafState().negative(), model.getAclState(), callback);
   }

   
   /**
    * Overlays are applied in the order ACL, visibility, scheduled. With a non-null callback, each
    * of the three reports this node, so the callback sees it three times during construction.
    * listeners is still null here, so the notifyListeners calls do nothing yet.
    */
   public NamespaceCollection(CollectionNode parent, AssetNamespace model, boolean leaf, Fuzzy childrenState, Fuzzy aclState, CollectionListener callback) {
      this.parent = parent;
      this.model = model;
      this.leaf = leaf;
      this.childrenState = childrenState;
      this.lastEventTime = 0;
      this.listeners = null;
      this.callback = callback;
      this.applyModelOverlays(model, callback);
      this.applyVisibilityFrom(model, callback);
      this.applyScheduled(model, callback);
   }

   public CollectionNode getParentNode() {
      return this.parent;
   }
   
   @Override
   public Identifiable getIdentity() {
      return this.model;
   }

   public AssetNamespace getModel() {
      return this.model;
   }
   protected void applyModelOverlays(AssetNamespace model, CollectionListener l) {
      this.applyAcl(model.getAclState(), l);
   }
   
   /**
    * modified becomes true when an overlay was added or removed, and always when a callback is
    * given, which also receives this node. Example: acl YES, overlay already shown and l null
    * gives no notification.
    */
   protected void applyAcl(Fuzzy acl, CollectionListener l) {
      boolean modified = false;
      if(acl.yes()){
         modified = showAclOverlay();
      } else {
         modified = hideAclOverlay();
      }
      if(l != null) {
         l.onCollection(this);
         modified = true;
      }
      if(modified){
         this.notifyListeners();
      }
   }
   /**
    * Returns false when the overlay is already shown. If the lock image does not resolve, nothing
    * is added, yet true is still returned.
    */
   private boolean showAclOverlay() {
      if(this.aclOverlay!=null){
         return false;
      }
      ImageSource is = ImageResolver.resolve(lockIcon);
      if(is != null) {
         Node n = is.createNode();
         TooltipUtils.installTooltip(n, "Collection has access controls");
         // Added without firing, because the apply method notifies once on its own.
         this.addNode(n, false);
         this.aclOverlay = n;
      }
      return true;
   }
   /**
    * Returns true only when an overlay was actually removed.
    */
   private boolean hideAclOverlay() {
      if(this.aclOverlay==null) {
         return false;
      }
      this.removeNode(this.aclOverlay, false);
      this.aclOverlay = null;
      return true;
   }
   
   protected void applyVisibilityFrom(AssetNamespace model, CollectionListener l) {
      this.applyVisibility(model.isRestrictedVisibility(), l);
   }
   /**
    * Same pattern as applyAcl, driven by a boolean flag instead of a Fuzzy.
    */
   protected void applyVisibility(boolean on, CollectionListener l) {
      boolean modified = false;
      if(on){
         modified = this.showVisibilityOverlay();
      } else {
         modified = this.hideVisibilityOverlay();
      }
      if(l != null) {
         l.onCollection(this);
         modified = true;
      }
      if(modified){
         this.notifyListeners();
      }
   }
   private boolean showVisibilityOverlay() {
      if(this.visibilityOverlay!=null){
         return false;
      }
      ImageSource is = ImageResolver.resolve(hiddenIcon);
      if(is != null) {
         Node n = is.createNode();
         TooltipUtils.installTooltip(n, "Collection has visibility restrictions");
         this.addNode(n, false);
         this.visibilityOverlay = n;
      }
      return true;
   }
   private boolean hideVisibilityOverlay() {
      if(this.visibilityOverlay==null) {
         return false;
      }
      this.removeNode(this.visibilityOverlay, false);
      this.visibilityOverlay = null;
      return true;
   }
 
   protected void applyScheduled(AssetNamespace model, CollectionListener l) {
      this.applyScheduledFlag(model.hasScheduledEvents(), l);
   }
   /**
    * Same pattern again, for the scheduled-events overlay.
    */
   protected void applyScheduledFlag(boolean on, CollectionListener l) {
      boolean modified = false;
      if(on){
         modified = this.showScheduledOverlay();
      } else {
         modified = this.hideScheduledOverlay();
      }
      if(l != null) {
         l.onCollection(this);
         modified = true;
      }
      if(modified){
         this.notifyListeners();
      }
   }
   private boolean showScheduledOverlay() {
      if(this.scheduledOverlay!=null) {
         return false;
      }
      Node n = ImageResolver.resolve(pendingIcon).createNode();
      TooltipUtils.installTooltip(n, "Collection has scheduled events");
      this.addNode(n, false);
      this.scheduledOverlay =n;
      return true;
   }
   private boolean hideScheduledOverlay() {
      if(this.scheduledOverlay==null){
         return false;
      }
      this.removeNode(this.scheduledOverlay, false);
      this.scheduledOverlay = null;
      return true;
   }


   public AssetNamespace getNamespace() {
      return this.model;
   }


   @Override
   public Fuzzy getChildrenState() {
      return this.childrenState;
   }

   /**
    * Equality depends only on the namespace model. A node built just for a removal report
    * therefore matches the displayed node for the same namespace.
    */
   @Override
   public boolean equals(Object obj) {
      if(obj instanceof NamespaceCollection){
         NamespaceCollection o = (NamespaceCollection)obj;
         return this.model.equals(o.getNamespace());
      }
      return false;
   }
      
   /**
    * Invalidates first, so each search asks the server again. Results go to ListResultCallback,
    * which slices, sorts and wraps them.
    */
   @Override
   public void search(long start, long end, ProgressListener progressListener) {
      this.invalidate();
      this.fetch(start, end, new ListResultCallback(this, progressListener, start, end));
   }
      
   
   @Override
   public String getTitle() {
      return "asset:namespace";
   }

   @Override
   public ImageSource getIcon() {
      if(getNamespace().hasDetails()){
         return modelFolderIcon;
      }
      return folderIcon;
   }
   @Override
   public ImageSource getOpenIcon() {
      if(getNamespace().hasDetails()){
         return openModelFolderIcon;
      }
      return openFolderIcon;
   }

   
   @Override
   public String getLabel() {
      return this.model.getName();
   }
   
   @Override
   public String getKey() {
      return this.model.getPath();
   }
   
   
   
   @Override
   protected String[] getMemberKeys() {
      return new String[]{"collection/collection"};
   }

   /**
    * Only the namespace path, two flags and a size of Integer.MAX_VALUE are sent, so the whole
    * listing comes back. The start, count and next arguments are not written. ListResultCallback
    * then cuts the listing down to the requested range.
    */
   @Override
   protected void loadChunk(ArgWriter w, long start, int count, boolean next) {
      w.add("namespace", this.model.getPath());
      w.addBoolean("app-settings", true);
      w.addBoolean("unique-name-index-only", true);
      w.add("size", Integer.MAX_VALUE);
   }
   
   protected Named parseCollection(XmlElement yg) {
      try {
         String fproute = yg.attribute("@proute");
         String model = yg.attribute("model");
         switch(yg.attribute("@type")){
         case "namespace":
            // Boolean attributes default to false, which gives Fuzzy.NO. A missing @id becomes -1.
            return new AssetNamespace( 
                  fproute == null ? null : new Metadata(fproute),
                  joinPath(this.model.getPath(), yg.attribute("@name")), 
                  yg.attribute("@leaf", false) ? Fuzzy.YES : Fuzzy.NO, 
                  yg.attribute("@acl",false) ? Fuzzy.YES : Fuzzy.NO, 
                  model != null ? new AssetModelRef(model) : null, 
                  yg.children("app-setting"), 
                  yg.attribute("restricted-visibility", false), 
                  yg.attribute("scheduled-events", false),
                  yg.selectLong("@id", -1L));
         case "asset":
            // A missing @name is taken as "/".
            return new AssetInfo2( 
                  fproute == null ? null : new Metadata(fproute), 
                  joinPath(this.model.getPath(), yg.selectTextOrDefault("@name", "/")),
                  yg.attribute("@leaf", false) ? Fuzzy.YES : Fuzzy.NO, 
                  yg.attribute("@acl", false) ? Fuzzy.YES : Fuzzy.NO, 
                  yg.attribute("@unique-name-index", false) ? Fuzzy.YES : Fuzzy.NO, 
                  yg.children("app-setting"), 
                  yg.selectLong("@id", -1L));
         }
         throw new Exception("An invalid collection type was encountered.");
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

      
   @Override
   protected String getRequestName() {
      return "asset.collection.list";
   }

   /**
    * Example: ("/a", "b") gives "/a/b", and ("/a/", "b") also gives "/a/b". An empty p returns n
    * unchanged.
    */
   private static String joinPath(String p, String n){
      if(Strings.isEmpty(p)){
         return n;
      }
      if(p.endsWith("/")){
         return p + n;
      }
      return new StringBuilder().append(p).append('/').append(n).toString();
   }

   @Override
   public Object getValue() {
      return this.model;
   }

   /**
    * Registered under the path key, so events for this namespace reach dispatch through the
    * fanout.
    */
   @Override
   public Object register(Condition2 cond, RegistrationFanout fo) {
      return ListenerRegistry.register(getKey(), this, cond, fo);
   }

   @Override
   public void unregister(Object l) {
      // Only RegistrationFanout objects are unregistered; anything else is ignored.
      if(l instanceof RegistrationFanout) {
         ListenerRegistry.unregister((RegistrationFanout)l);
      }
   }

   public boolean isLeaf() {
      return false;
   }


   /**
    * Sends each namespace event to its handler by action; actions not listed are ignored. The cast
    * expects every event delivered here to be a NamespaceEvent.
    */
   @Override
   public void dispatch(Event2 event, RegistrationFanout fo) {
      NamespaceEvent ev = (NamespaceEvent)event;
      NamespaceEvent.Action action = ev.getAction();
      switch(action){
      case ROOT_COLLECTION_CREATE:
      case ROOT_COLLECTION_UNDESTROY:
      case ROOT_COLLECTION_ADD:
         this.onRootAdded(ev, fo);
         break;
      case ROOT_COLLECTION_DESTROY:
      case ROOT_COLLECTION_REMOVE: 
         this.onRootRemoved(ev, fo);
         break;
      case CREATE:
         this.onCreate(ev, fo);
         break;
      case DESTROY:
         this.onDestroy(ev, fo);
         break;
      case MEMBERS:
         // A MEMBERS event changes only the member list, so only a children-changed report is
         // sent.
         fo.onChildrenChanged(this);
         break;
      case MODIFY:
         this.onModify(ev, fo);
         break;
      case RENAME:
         this.onRename(ev, fo);
         break;
      }
      
   }
    
   /**
    * Children state becomes YES only for an event that is not older, but the child is reported
    * either way. If the filter asset already holds its data, the child is added at once. Otherwise
    * the asset is fetched and ChildLookupCallback adds it later, with asset not-found errors
    * passed to NotFoundErrorHandler.
    */
   private void onRootAdded(NamespaceEvent ev, RegistrationFanout fo) {
      final long eventTime = ev.getSequence();
      final NamespaceCollection thisParent = this;
      Asset coll = ev.getFilter();
      if(this.lastEventTime <= eventTime){
         this.lastEventTime = eventTime;
         this.childrenState = Fuzzy.YES;
      }
      if(coll.hasValue()){
         AssetData ad = coll.getData();
         AssetInfo2 ai = new AssetInfo2(ad);
         fo.onChildAdded(thisParent, new CollectionAssetNode(this, ai, this.leaf, callback), -1);
      } else {
         coll.resolve(new ChildLookupCallback(this, fo, thisParent), 
               new NotFoundErrorHandler(this));
      }
      
   }
   
   /**
    * The child removal and children change are reported even for stale events; only the
    * children-state refresh is skipped.
    */
   private void onRootRemoved(NamespaceEvent ev, RegistrationFanout fo) {
      final long eventTime = ev.getSequence();
      Namespace ns = ev.getSource();
      Asset coll = ev.getFilter();
      if(this.lastEventTime <= eventTime){
         this.lastEventTime = eventTime;
         // DestroyCallback asks whether a collection remains and sets childrenState once the
         // answer arrives.
         ns.resolve(new DestroyCallback(this, ns));
      }
      fo.onChildRemoved(this, new CollectionAssetNode(this, new AssetInfo2(coll), this.leaf, callback));
      fo.onChildrenChanged(this);   
   }
   
   /**
    * The new child is inserted with children state YES and its own ACL state.
    */
   private void onCreate(NamespaceEvent ev, RegistrationFanout fo) {
      // Children state is taken from the source namespace's leaf state negated. If the target
      // namespace has no value yet, ChildCreateCallback adds it after it is fetched. Namespace
      // not-found errors go to NamespaceNotFoundHandler.
      final long eventTime = ev.getSequence();
      Namespace ns = ev.getSource();
      if(this.lastEventTime <= eventTime){
         this.childrenState = ns.getLeafState().negative();
         this.lastEventTime = eventTime;
      }
      final NamespaceCollection thisParent = this;
      Namespace child = ev.getTarget();
      if(child.hasValue()){
         fo.onChildAdded(
            thisParent,
            new NamespaceCollection(
               this, 
               new AssetNamespace(child), 
               this.leaf, 
                  Fuzzy.YES, 
                  child.getAclState(),
                  this.callback), 
            -1);
      } else {
         child.resolve(new ChildCreateCallback(this, fo, thisParent), 
               new NamespaceNotFoundHandler(this));
      }
   }
   
   /**
    * Applies only to events whose source equals this model. The overlay fields are reset along
    * with the list, so the apply calls below create fresh nodes. Without the reset, the show
    * methods would see a non-null field and add nothing.
    */
   private void onModify(NamespaceEvent ev, RegistrationFanout fo) {
      final long eventTime = ev.getSequence();
      Namespace ns = ev.getSource();
      if(this.lastEventTime <= eventTime){
         if(ns.equals(this.model)){
            this.model.clearValue();
            this.lastEventTime = eventTime;
            if(this.overlays != null){
               this.overlays.clear();
               this.aclOverlay = null;
               this.visibilityOverlay = null;
               this.scheduledOverlay = null;
            }
            XmlElement yg = ev.getContext();
            Collection appsettings = yg.children("app-setting");
            boolean restricted = false;
            boolean hasSchedule = false;
            // A missing or unreadable attribute leaves its flag false.
            try {
               restricted = yg.attribute("restricted-visibility", false);
               hasSchedule = yg.attribute("scheduled-events", false);
            } catch (Throwable t){
               // ignore
            }
            // The new model combines the source namespace with the app settings and flags from the
            // event context.
            AssetNamespace newModel = new AssetNamespace(ns, null, appsettings, restricted, hasSchedule);
            this.model = newModel;
            this.applyModelOverlays(newModel, this.callback);
            this.applyVisibilityFrom(newModel, this.callback);
            this.applyScheduled(newModel, this.callback);
            fo.onChanged(this);
         }
      }
   }
   
   /**
    * Reports the destroyed child removed and this node's children changed; children state is
    * refreshed asynchronously only when the event is not stale.
    */
   private void onDestroy(NamespaceEvent ev, RegistrationFanout fo) {
      final long eventTime = ev.getSequence();
      Namespace parent = ev.getSource();
      Namespace child = ev.getTarget();
      if(this.lastEventTime <= eventTime){
         this.lastEventTime = eventTime;
         parent.resolve(new ChildDestroyCallback(this, parent));
      }
      // A fresh node is enough for the removal report, because equals compares only the namespace.
      fo.onChildRemoved(this, new NamespaceCollection(this, new AssetNamespace(child), this.leaf, this.callback));
      fo.onChildrenChanged(this);
      
   }
   
   /**
    * A non-older event has three cases. If the source is this namespace, the model moves to the
    * target's path and keeps its leaf, ACL, visibility, schedule and id. If the target equals this
    * model, only the sequence is recorded. If this namespace lies under the source path, its path
    * is rewritten, for example model /a/b/c, source /a/b, target /x gives /x/c. onChanged is sent
    * in every case.
    */
   private void onRename(NamespaceEvent ev, RegistrationFanout fo) {
      final long eventTime = ev.getSequence();
      Namespace parent = ev.getSource();
      if(this.lastEventTime <= eventTime){
         Namespace child = ev.getTarget();
         if(parent.equals(this.model)){
            this.model = new AssetNamespace(
                  child.createRequest(), 
                  child.getPath(), 
                  this.model.getLeafState(), 
                  this.model.getAclState(), 
                  null, 
                  this.model.getCollection(), 
                  this.model.isRestrictedVisibility(),
                  this.model.hasScheduledEvents(),
                  this.model.getId());
            this.lastEventTime = eventTime;
         } else if(this.model.equals(child)){
            this.lastEventTime = eventTime;
         } else {
            String cn = child.getPath();
            if(NameUtils.isNestedUnder(this.model.getPath(), parent.getPath())){
               String nn = cn + this.model.getPath().substring(parent.getPath().length());
               this.model = new AssetNamespace(
                        this.model.createRequest(), 
                        nn, 
                        this.model.getLeafState(), 
                        this.model.getAclState(), 
                        null, 
                        this.model.getCollection(), 
                        this.model.isRestrictedVisibility(),
                        this.model.hasScheduledEvents(),
                        this.model.getId());
               this.lastEventTime = eventTime;
            }
         }
      }
      fo.onChanged(this);
      
   }

   /**
    * Subscribes to namespace events for this path under the given condition.
    */
   @Override
   public EventSubscription createToken(Condition2 cond) {
      return new EventSubscription("namespace", this.model.getPath(), cond);
   }

   
   @Override
   public String toString() {
      return this.model.getName();
   }


   /**
    * Creates the list on first use. Every caller here passes false, because the apply methods
    * notify once themselves.
    */
   private void addNode(Node n, boolean firePropChange) {
      if(this.overlays == null){
         this.overlays = new ArrayList(1);
      }
      this.overlays.add(n);
      if(firePropChange) {
         this.notifyListeners();
      }
   }
   /**
    * A node that is not in the list is ignored, and no notice is fired for it.
    */
   private void removeNode(Node n,boolean firePropChange) {
         if(this.overlays == null){
         return;
      }
         if(this.overlays.remove(n)) {
         if(firePropChange){
            this.notifyListeners();
         }
         }
      }


   /**
    * Each listener receives this node; nothing happens when none were added.
    */
   private void notifyListeners() {
      if(this.listeners != null) {
         for(Iterator i = this.listeners.iterator(); i.hasNext(); ){
            IrConsumer l = (IrConsumer)i.next();
            l.accept(this);
         }
      }
   }

   /**
    * Returns the internal list itself, so callers see later overlay changes.
    */
   @Override
   public List getDecorations() {
      return this.overlays;
   }

   @Override
   public void addListener(IrConsumer l) {
      if(this.listeners == null){
         this.listeners = new ArrayList();
      }
      this.listeners.add(l);
   }


   @Override
   public RecordValue getContext() {
      return this.model.getContext();
   }


   @Override
   public AssetObject getParent() {
      return this.getParentNode();
   }

   @Override
   protected Object parseItem(XmlElement yg) {
      return this.parseCollection(yg);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable is thrown as is, checked or
      // not. The return type lets callers write throw sneakyThrow(t).
      throw (T) thrown;
   }
   
}
