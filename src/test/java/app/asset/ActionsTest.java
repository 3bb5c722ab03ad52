/*
 * Drives the asset action classes through their callbacks instead of through windows. Most tests
 * build the object a menu item would build, record what it reports with futures or listeners, then
 * ask the server through a fresh session whether the change happened. All tests share one sign-in
 * made before them, so each creates its assets under a namespace of its own. The last test swaps
 * that sign-in for a guest and restores it in a finally block, so later tests still run as the
 * default account.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import arc.mf.model.service.BackgroundService;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The action dialogs behind the context menus and their checks, against the stand-in: create a
 * namespace, rename and destroy an asset, destroy a result set in the background, and the checks
 * that stop an action before it opens.
 */
class ActionsTest {

	/**
	 * Runs once before any test; every helper below opens its session from SessionManager and
	 * relies on this sign-in.
	 */
	@BeforeAll
	static void signIn() throws Exception {
		StandInSession.signIn();
	}

	/**
	 * Reads the exists element of the reply as text, so only the exact value "true" counts as
	 * present.
	 */
	private static boolean exists(String service, String arg) throws Exception {
		return SessionManager.openSession().invoke(service, arg).value("exists").equals("true");
	}

	/**
	 * Checks for the namespace first, so a second asset in the same namespace, as with the three
	 * in /bulk, does not ask to create it again; returns the id from the asset.create reply.
	 */
	private static long createAsset(String namespace, String name) throws Exception {
		ServerSession s = SessionManager.openSession();
		if (!exists("asset.namespace.exists", "<namespace>" + namespace + "</namespace>")) {
			s.invoke("asset.namespace.create", "<namespace all=\"true\">" + namespace + "</namespace>");
		}
		return s.invoke("asset.create", "<namespace>" + namespace + "</namespace><name>" + name + "</name>").longValue("id");
	}

	/** The message a dialog's checks stop it with, or "opened" when they let it open. */
	private static String outcome(Function<CompletableFuture<String>, Dialog2> dialog) throws Exception {
		// The factory receives the future so the dialog's overridden refuse or proceed can
		// complete it. The ten-second cap makes a check that never reports fail the test instead
		// of hanging it.
		CompletableFuture<String> out = new CompletableFuture<>();
		dialog.apply(out).run();
		return out.get(10, TimeUnit.SECONDS);
	}

	@Test
	void createSubCollectionMakesTheNamespaceAndRefusesAnEmptyName() throws Exception {
		SessionManager.openSession().invoke("asset.namespace.create", "<namespace>/made</namespace>");
		CollectionEditor editor = new CollectionEditor(new Namespace("/made"), null);
		// With the name field still empty the form must report itself invalid.
		assertFalse(editor.checkValidity().isValid());
		editor.nameField.setValue("gamma");
		CompletableFuture<Boolean> done = new CompletableFuture<>();
		editor.accept(done::complete);
		assertTrue(done.get(10, TimeUnit.SECONDS));
		assertTrue(exists("asset.namespace.exists", "<namespace>/made/gamma</namespace>"));
	}

	@Test
	void cancellingAnEditedFormAsksFirstOnceItIsValid() throws Exception {
		CollectionEditor editor = new CollectionEditor(new Namespace("/"), null);
		List<String> dialog = new CopyOnWriteArrayList<>();
		editor.addValidationListener(new ValidationRefresher(editor, new DialogHandle() {
			public void markValid() {
				dialog.add("valid");
			}

			public void markInvalid() {
				dialog.add("invalid");
			}

			public void setCancelConfirmation(boolean ask) {
				dialog.add("ask " + ask);
			}

			public void close() {
			}

			public void hide() {
			}

			public void display() {
			}

			public void setCloseListener(DialogConsumer closeListener) {
			}

			public void dispose() {
			}
		}, editor));
		editor.nameField.updateValue("delta");
		// Polls for up to ten seconds (100 × 100 ms) because validation reaches the handle
		// asynchronously.
		for (int i = 0; i < 100 && !dialog.contains("valid"); i++) {
			Thread.sleep(100);
		}
		// Only the tail from the last "valid" is compared, since "invalid" entries may come first;
		// the handle must be marked valid and then told to ask before cancelling.
		assertEquals(List.of("valid", "ask true"), dialog.subList(dialog.lastIndexOf("valid"), dialog.size()));
	}

	@Test
	void renameGivesTheAssetItsNewName() throws Exception {
		long id = createAsset("/renames", "old.txt");
		CompletableFuture<Boolean> done = new CompletableFuture<>();
		new Asset(id).rename("new.txt", done::complete);
		assertTrue(done.get(10, TimeUnit.SECONDS));
		assertEquals("new.txt", SessionManager.openSession().invoke("asset.get", "<id>" + id + "</id>").value("asset/name"));
	}

	@Test
	void renamingACollectionToASiblingsNameIsRefused() throws Exception {
		// beta already exists beside alpha under /projects, so the validator must refuse it.
		RenameCollectionDialog dialog = new RenameCollectionDialog(new CollectionSpec("/projects/alpha", "alpha"));
		dialog.nameField.updateValue("beta");
		CompletableFuture<String> status = new CompletableFuture<>();
		// The future takes whichever report comes first: "clear" for an accepted name or the
		// refusal message.
		new NameValidator2(dialog).handle(dialog.nameField, new StatusListener() {
			@Override
			public void clear() {
				status.complete("clear");
			}

			@Override
			public void setMessage(String message) {
				status.complete(message);
			}
		});
		assertEquals("A collection already exists with that name", status.get(10, TimeUnit.SECONDS));
	}

	@Test
	void confirmingDestructionDestroysTheAsset() throws Exception {
		Asset asset = new Asset(createAsset("/destroys", "gone.txt"));
		CompletableFuture<Object> resolved = new CompletableFuture<>();
		// The pane is built only after resolve has reported, so it gets a resolved asset.
		asset.resolve(resolved::complete);
		resolved.get(10, TimeUnit.SECONDS);
		CompletableFuture<Boolean> done = new CompletableFuture<>();
		new ConfirmDestroyPane(List.of(asset), null).accept(done::complete);
		assertTrue(done.get(10, TimeUnit.SECONDS));
		assertFalse(exists("asset.exists", "<id>" + asset.getId() + "</id>"));
	}

	@Test
	void aResultSetIsDestroyedByABackgroundTaskThatCountsItsWork() throws Exception {
		for (int i = 0; i < 3; i++) {
			createAsset("/bulk", "a" + i);
		}
		CompletableFuture<Long> id = new CompletableFuture<>();
		// The query matches the three assets just made and hands back a background service id
		// rather than a result.
		new AssetQuery("namespace='/bulk'", "asset.destroy", null).execute(id::complete);
		CompletableFuture<BackgroundService> finished = new CompletableFuture<>();
		// The callback sees each polled state, and only a finished one completes the future.
		BackgroundServiceMonitor monitor = new BackgroundServiceMonitor(id.get(10, TimeUnit.SECONDS), s -> {
			if (s.isFinished()) {
				finished.complete(s);
			}
		});
		monitor.start(100);
		BackgroundService task = finished.get(10, TimeUnit.SECONDS);
		monitor.stop();
		assertTrue(task.isCompleted());
		// Three assets were created, so exactly three must be processed, and a count query on
		// /bulk must then return 0.
		assertEquals(3, task.getProcessed());
		assertEquals("0", SessionManager.openSession().invoke("asset.query",
				"<where>namespace='/bulk'</where><action>count</action>").value("value"));
	}

	@Test
	void theRootCollectionCannotBeDestroyedAndANamespacesConfirmationCountsWhatIsBelowIt() throws Exception {
		// The anonymous subclass captures the outcome: refuse completes the future with its
		// message, and proceed completes it with "opened".
		assertEquals("The root collection cannot be destroyed.", outcome(out -> new DestroyCollectionAction(null, new Namespace("/"), null) {
			@Override
			void refuse(String message) {
				out.complete(message);
			}

			@Override
			void proceed() {
				out.complete("opened");
			}
		}));
		// One asset in /doomed/a and a second namespace /doomed/b give the expected one asset and
		// two sub-collections.
		createAsset("/doomed/a", "x.txt");
		SessionManager.openSession().invoke("asset.namespace.create", "<namespace>/doomed/b</namespace>");
		List checks = new DestroyCollectionAction(null, new Namespace("/doomed"), null).getDuringItems();
		// The last of the during-items is used as the access check that builds the confirmation
		// text, which is compared word for word.
		CompletableFuture<String> message = new CompletableFuture<>();
		((AccessCheck) checks.get(checks.size() - 1)).check((outcome, text) -> message.complete(text));
		assertEquals("This collection contains 1 asset(s)  and 2 sub-collection(s). \nAre you sure you want to destroy it?",
				message.get(10, TimeUnit.SECONDS));
	}

	/** What the checks of Rename Collection on /projects say for the signed-in account. */
	private static String renameOutcome() throws Exception {
		return outcome(out -> new RenameCollectionAction(null, new Namespace("/projects")) {
			@Override
			void refuse(String message) {
				out.complete(message);
			}

			@Override
			void proceed() {
				out.complete("opened");
			}
		});
	}

	@Test
	void aDeniedServiceStopsTheActionAndEachSignInAfterALogoutIsAskedAgain() throws Exception {
		// The default account may rename. As guest the same check must refuse and name the
		// service, and after signing back in it must open again.
		assertEquals("opened", renameOutcome());
		new LogoutTask().run();
		StandInSession.signIn("guest", "guest");
		try {
			assertEquals("Permission denied: you cannot use asset.namespace.rename.", renameOutcome());
		} finally {
			// Runs even when the assertion fails, so later tests go back to the default account.
			new LogoutTask().run();
			StandInSession.signIn();
		}
		assertEquals("opened", renameOutcome());
	}
}
