/*
 * Checks that tree nodes and lists follow the server's events, and the text of the move
 * confirmation for a drop on the tree. Setup creates /views/a/moved, /views/b and a collection
 * asset named box. It then initialises the explorer's libraries, event registration and namespace
 * module, and waits until the event pump reports it is subscribed. Each test finds a child node of
 * /views the way the tree does, attaches a Watcher to it, changes things on the server, and waits
 * up to fifteen seconds for the node to report the change. The last test builds a tree drag pane
 * and controller, drops an asset on a node and reads the dialog.
 */
package app.asset;

import static app.asset.StandInSession.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import arc.mf.app.AssetExplorer;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The tree and the list following the server's events, and the move confirmation of a drop on the tree.
 */
class ViewRefreshTest {

	private static ServerSession s;

	@BeforeAll
	static void signIn() throws Exception {
		StandInSession.signIn();
		s = SessionManager.openSession();
		s.invoke("asset.namespace.create", "<namespace all=\"true\">/views/a/moved</namespace>");
		s.invoke("asset.namespace.create", "<namespace>/views/b</namespace>");
		s.invoke("asset.create", "<namespace>/views</namespace><name>box</name><collection>true</collection>");
		AssetExplorer.initLibraries();
		AssetEventRegistrar.register();
		NamespaceModule.init();
		EventPump.subscribe();
		// Waits up to ten seconds, since events sent before the subscription would be missed and
		// the watchers would time out.
		for (int i = 0; i < 100 && !EventPump.subscribed; i++) {
			Thread.sleep(100);
		}
	}

	/** The tree node of a child of /views, as the tree gets it. */
	private static CollectionNode child(String name) throws Exception {
		// Searches the first 100 children of /views through the factory, picks the one with this
		// label, and fails with its name when there is none.
		CompletableFuture<List> children = new CompletableFuture<>();
		new CollectionNodeFactory(new Namespace("/views")).get().search(0, 100,
				(total, delta, size, results) -> children.complete(results));
		for (Object o : children.get(10, TimeUnit.SECONDS)) {
			if (name.equals(((ItemView) o).getLabel())) {
				return (CollectionNode) o;
			}
		}
		throw new AssertionError(name);
	}

	/** Records what a node tells its watchers (the tree item or the list) after an event. */
	private static final class Watcher implements RegistrationFanout {
		/**
		 * Each future keeps only the first event of its kind; onChanged events are not recorded.
		 */
		final CompletableFuture<ItemView> childAdded = new CompletableFuture<>();
		final CompletableFuture<ItemView> childRemoved = new CompletableFuture<>();
		final CompletableFuture<ItemView> childrenChanged = new CompletableFuture<>();

		@Override
		public void onChildAdded(ItemView element, ItemView child, int index) {
			childAdded.complete(child);
		}

		@Override
		public void onChildRemoved(ItemView element, ItemView child) {
			childRemoved.complete(child);
		}

		@Override
		public void onChanged(ItemView item) {
		}

		@Override
		public void onChildrenChanged(ItemView item) {
			childrenChanged.complete(item);
		}
	}

	@Test
	void aCollectionAssetsListReloadsWhenASubCollectionAssetIsCreatedInIt() throws Exception {
		CollectionNode box = child("box");
		Watcher list = new Watcher();
		box.register(Condition2.ALWAYS, list);
		// box is a collection asset node, and its id is used as the pid of the new child
		// collection.
		long id = ((CollectionAssetNode) box).getIdentity().getId();
		s.invoke("asset.create", "<pid>" + id + "</pid><name>inner</name><collection>true</collection>");
		// onChildAdded adds the tree item; onChildrenChanged is what reloads the list (AssetExplorerListener)
		assertEquals("inner", list.childAdded.get(15, TimeUnit.SECONDS).getLabel());
		// The node passes itself to onChildrenChanged.
		assertEquals(box, list.childrenChanged.get(15, TimeUnit.SECONDS));
	}

	@Test
	void aNamespaceMovedByDragAndDropLeavesItsOldParentAndJoinsTheNewOne() throws Exception {
		Watcher from = new Watcher();
		child("a").register(Condition2.ALWAYS, from);
		Watcher to = new Watcher();
		child("b").register(Condition2.ALWAYS, to);
		// what a confirmed drop of the namespace on another node runs (ConfirmedListenerNotifier)
		new Namespace("/views/a/moved").moveTo(new Namespace("/views/b"));
		// Keys are paths: the removal reports the old path and the addition the new one.
		assertEquals("/views/a/moved", from.childRemoved.get(15, TimeUnit.SECONDS).getKey());
		assertEquals("/views/b/moved", to.childAdded.get(15, TimeUnit.SECONDS).getKey());
	}

	@Test
	void theMoveConfirmationOfAnAssetDroppedOnTheTreeNamesTheAsset() throws Exception {
		// Keeps the toolkit alive when dialogText hides the last window.
		Platform.setImplicitExit(false);
		AssetUiInitializer.initialize();
		UserPreferences.initialize("asset-explorer");
		long id = s.invoke("asset.create", "<namespace>/views/a</namespace><name>dropped.txt</name>").longValue("id", -1L);
		CollectionNode target = child("b");
		TreeDragPane tree = onFx(() -> new TreeDragPane(new CollectionNodeFactory(new Namespace("/views")), null));
		TreeDragController node = new TreeDragController(tree, List.of(target), null, null);
		// the dragged asset, its data loaded, is tied to the drag state by a drag over the node
		Asset asset = new Asset(id);
		CompletableFuture<Object> loaded = new CompletableFuture<>();
		asset.resolve(loaded::complete);
		loaded.get(10, TimeUnit.SECONDS);
		// The asset's data must be loaded first; evaluating a drag over the target then ties it to
		// the drag state, and ValueHolder holds it as the dragged value.
		tree.getHandler(target.getValue()).getDropEvaluator(target.getValue()).evaluate(asset);
		ValueHolder.getInstance().setValue(asset);
		// The drop runs on the FX thread and its confirmation opens asynchronously, so the dialog
		// is polled for.
		Platform.runLater(() -> node.onDragDropped(null, new Scene(new Group()).getRoot(), null));
		String text = dialogText("Move Asset");
		assertTrue(text.contains("Confirm move of asset dropped.txt into:"), text);
	}

	/** The text of a dialog with this title once it shows, closing it. */
	private static String dialogText(String title) throws Exception {
		// Fifty tries 100 ms apart, about five seconds. A window can be found before its text is
		// laid out, so it only counts once it holds some text. An empty string is returned if it
		// never does, which fails the caller's check.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(100);
			CompletableFuture<String> found = new CompletableFuture<>();
			Platform.runLater(() -> {
				for (Window w : List.copyOf(Window.getWindows())) {
					if (w instanceof Stage && title.equals(((Stage) w).getTitle())) {
						StringBuilder text = new StringBuilder();
						for (Node n : w.getScene().getRoot().lookupAll("Text")) {
							text.append(((Text) n).getText());
						}
						if (text.length() > 0) {
							w.hide();
							found.complete(text.toString());
						}
					}
				}
				// If a text already completed the future, this changes nothing.
				found.complete(null);
			});
			String text = found.get(10, TimeUnit.SECONDS);
			if (text != null) {
				return text;
			}
		}
		return "";
	}
}
