/*
 * Tests moving assets and namespaces, the checks run when something is dropped on the tree,
 * download and upload shares and their later management, sending to a sink, and the share forms.
 * Setup signs in once, keeps one ServerSession s and creates /moves/from/inner and /moves/to,
 * which all the tests share. Each test makes its own assets under distinct names so the tests do
 * not collide. Client calls report through callbacks, which the helpers turn into
 * CompletableFutures waited on for ten seconds. Dialogs and drop evaluation are polled because
 * they settle asynchronously.
 */
package app.asset;

import static app.asset.StandInSession.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import arc.gui.form.Form;
import arc.gui.jfx.widget.tree.TreeDragView;
import arc.mf.client.util.Fuzzy;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Group;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Moving assets and namespaces, download and upload shares and their management, and sending assets to a
 * sink, against the stand-in.
 */
class ShareTest {

	private static ServerSession s;

	@BeforeAll
	static void signIn() throws Exception {
		StandInSession.signIn();
		s = SessionManager.openSession();
		s.invoke("asset.namespace.create", "<namespace all=\"true\">/moves/from/inner</namespace>");
		s.invoke("asset.namespace.create", "<namespace>/moves/to</namespace>");
	}

	private static long create(String namespace, String name) {
		// Returns -1 when the reply holds no id.
		return s.invoke("asset.create", "<namespace>" + namespace + "</namespace><name>" + name + "</name>").longValue("id", -1L);
	}

	/**
	 * Adapts a CompletionCallback to a future by completing it with the result given to onResult.
	 */
	private static CompletionCallback into(CompletableFuture<Object> done) {
		return new CompletionCallback() {
			@Override
			public void onResult(Object result) {
				done.complete(result);
			}
		};
	}

	/**
	 * The result of a share's run or execute is its DescribeShareable row.
	 */
	private static DescribeShareable created(CompletableFuture<Object> done) throws Exception {
		return (DescribeShareable) done.get(10, TimeUnit.SECONDS);
	}

	/**
	 * clearValue drops the held value so that resolve fetches the share again. Without it a test
	 * would see the share as it was before its last change.
	 */
	private static Shareable describe(DescribeShareable share) throws Exception {
		share.clearValue();
		CompletableFuture<Object> got = new CompletableFuture<>();
		share.resolve(got::complete);
		return (Shareable) got.get(10, TimeUnit.SECONDS);
	}

	@Test
	void aConfirmedMoveTakesTheAssetIntoTheTargetNamespaceOrCollection() throws Exception {
		long id = create("/moves/from", "moved.txt");
		CompletableFuture<Object> done = new CompletableFuture<>();
		// Waits for the callback before checking the asset's namespace on the server.
		new Namespace("/moves/to").moveAssets(List.of(new Asset(id)), false, into(done));
		done.get(10, TimeUnit.SECONDS);
		assertEquals("/moves/to", s.invoke("asset.get", "<id>" + id + "</id>").value("asset/namespace"));
		long box = s.invoke("asset.create", "<namespace>/moves/to</namespace><name>box</name><collection>true</collection>")
				.longValue("id", -1L);
		CompletableFuture<Boolean> moved = new CompletableFuture<>();
		// Adding the asset to the collection asset makes box its parent, as asset/parent shows.
		new Asset(box).addAssets(List.of(new Asset(id)), true, moved::complete);
		assertTrue(moved.get(10, TimeUnit.SECONDS));
		assertEquals(String.valueOf(box), s.invoke("asset.get", "<id>" + id + "</id>").value("asset/parent"));
	}

	@Test
	void theDropEvaluatorRefusesAMoveIntoItselfBelowItselfOrOntoATakenName() throws Exception {
		OverlayPane.getInstance().setContent(new TreeDragView());
		Namespace from = new Namespace("/moves/from");
		// The first drag is a namespace onto itself; the second is the parent /moves/from onto its
		// own /moves/from/inner. The third drops inner where an inner already exists. Only the
		// move onto /moves/to, which has no inner, yields yes.
		assertEquals("Cannot move into self", evaluate(new CollectionMoveHandler2(from), from).getText());
		assertEquals("Cannot move parent into sub-collection",
				evaluate(new CollectionMoveHandler2(new Namespace("/moves/from/inner")), from).getText());
		String taken = evaluate(new CollectionMoveHandler2(from), new Namespace("/moves/from/inner")).getText();
		assertTrue(taken.endsWith("already exists in this collection."), taken);
		FuzzyResult ok = evaluate(new CollectionMoveHandler2(new Namespace("/moves/to")), new Namespace("/moves/from/inner"));
		assertTrue(ok.getFuzzy().yes(), ok.getText());
	}

	/** Evaluates as drag-over events do, again while the evaluator still loads what it needs. */
	private static FuzzyResult evaluate(CollectionMoveHandler2 target, Namespace dragged) throws Exception {
		// evaluate answers MAYBE while it still loads. It is evaluated again every 100 ms, up to
		// 100 times, and the last result is returned even if it is still MAYBE.
		FuzzyResult r = target.evaluate(dragged);
		for (int i = 0; i < 100 && r.getFuzzy() == Fuzzy.MAYBE; i++) {
			Thread.sleep(100);
			r = target.evaluate(dragged);
		}
		return r;
	}

	@Test
	void aDropOntoANamespaceHoldingTheSameNameIsRefused() throws Exception {
		// Keeps the JavaFX toolkit running when the dialogs that dialog() hides were the last
		// windows open.
		Platform.setImplicitExit(false);
		long id = create("/moves/from", "clash.txt");
		create("/moves/to", "clash.txt");
		// Both namespaces hold clash.txt, so binding the drop opens the refusal dialog and not the
		// move confirmation.
		new CollectionMoveHandler2(new Namespace("/moves/to")).bindEvaluation(new Scene(new Group()).getRoot(),
				List.of(new Asset(id)), r -> { });
		assertNotNull(dialog("Unable to move Asset"));
		// null after about three seconds shows no confirmation opened.
		assertNull(dialog("Move Asset"));
	}

	/** The title of a dialog that is open after a while, closing it; null when none is. */
	private static String dialog(String title) throws Exception {
		// Thirty tries 100 ms apart, about three seconds. The window list is copied because hiding
		// a window changes the live list during the loop.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			CompletableFuture<String> found = new CompletableFuture<>();
			Platform.runLater(() -> {
				for (Window w : List.copyOf(Window.getWindows())) {
					if (w instanceof Stage && title.equals(((Stage) w).getTitle())) {
						w.hide();
						found.complete(title);
					}
				}
				// If a match already completed the future, this second completion changes nothing.
				found.complete(null);
			});
			if (found.get(10, TimeUnit.SECONDS) != null) {
				return title;
			}
		}
		return null;
	}

	@Test
	void aDownloadShareOfAssetsIsCreatedWithItsInvitationAndLink() throws Exception {
		long id = create("/moves/from", "shared.txt");
		DownloadShareable share = new DownloadShareable(List.of(new Asset(id)));
		share.setName("launch");
		share.setInvitations(List.of(new ShareInvitation("ann@example.org", "Ann")));
		CompletableFuture<Object> done = new CompletableFuture<>();
		share.run(into(done));
		DownloadShareable described = (DownloadShareable) describe(created(done));
		assertEquals("launch", described.getName());
		// The share's link carries its token as the _token parameter.
		assertTrue(described.getUrl().contains("_token=" + described.getToken()));
		assertEquals(id, ((Asset) described.getAssets().get(0)).getId());
	}

	@Test
	void anUploadShareOfANestedNamespaceNamesItsPath() throws Exception {
		ShareRequest share = new ShareRequest(new Namespace("/moves/from/inner"));
		share.setName("drop box");
		// The size limit set here must come back unchanged when the share is described.
		share.setMaxSize(10L);
		CompletableFuture<Object> done = new CompletableFuture<>();
		share.execute(into(done));
		ShareRequest described = (ShareRequest) describe(created(done));
		assertEquals("/moves/from/inner", described.getNamespace());
		assertEquals(10L, described.getMaxSize());
	}

	@Test
	void aShareIsDisabledEnabledPasswordedAndDestroyed() throws Exception {
		DownloadShareable share = new DownloadShareable(List.of(new Asset(create("/moves/from", "managed.txt"))));
		share.setName("managed");
		CompletableFuture<Object> done = new CompletableFuture<>();
		share.run(into(done));
		DescribeShareable row = created(done);
		Shareable value = describe(row);
		// After each change the row is described again, so every check reads the server's current
		// state; call also asserts the callback reported true.
		call(value::disable);
		assertFalse(describe(row).isEnabled());
		call(describe(row)::enable);
		assertTrue(describe(row).isEnabled());
		call(cb -> describe(row).updatePassword("secret", cb));
		assertTrue(describe(row).hasPassword());
		call(describe(row)::removePassword);
		assertFalse(describe(row).hasPassword());
		assertTrue(listed().contains(row));
		// Once onValue completes, the row no longer appears in the list, which is how its
		// destruction is checked.
		call(describe(row)::onValue);
		assertFalse(listed().contains(row));
	}

	/**
	 * Lets callback-taking methods be passed to call as method references or lambdas.
	 */
	private interface Action {
		void run(ResultCallback2 cb) throws Exception;
	}

	private static void call(Action action) throws Exception {
		CompletableFuture<Boolean> done = new CompletableFuture<>();
		action.run(done::complete);
		assertTrue(done.get(10, TimeUnit.SECONDS));
	}

	/** The shares the Manage Shares list shows. */
	private static List listed() throws Exception {
		ListShareables list = new ListShareables();
		// Caching is turned off so the fetch reflects the changes just made.
		list.setCaching(false);
		CompletableFuture<List> page = new CompletableFuture<>();
		list.fetch(0, 1000, page::complete);
		return page.get(10, TimeUnit.SECONDS);
	}

	@Test
	void sendingToTheSinkCopiesTheContentIntoItsFolder() throws Exception {
		Path file = Path.of("target/sink/welcome.txt");
		// The file is deleted first so that its content can only come from this transfer.
		Files.deleteIfExists(file);
		long id = s.invoke("asset.query", "<where>name='welcome.txt'</where>").longValue("id", -1L);
		XmlDocWriter sink = new XmlDocWriter("sink");
		sink.add("name", "local");
		CompletableFuture<Long> started = new CompletableFuture<>();
		// The where clause selects the one asset, and the sink element names the local sink. start
		// reports a Long, which must not be null.
		new TransferRequest("(id=" + id + ")", null, sink.getElement(), 72, 1).start(started::complete);
		assertNotNull(started.get(10, TimeUnit.SECONDS));
		assertTrue(Files.readString(file).startsWith("Welcome"));
	}

	/**
	 * The forms of "Create Upload Share" on a namespace and of "Set Password" on a share, filled in as their
	 * field editors do.
	 */
	@Test
	void theShareFormsRefuseAMissingNameABadInvitationAddressAndAnEmptyPasswordWhichIsTypedMasked() throws Exception {
		UploadShareForm2 upload = onFx(() -> new UploadShareForm2(null, new Namespace("/moves/to")));
		// A new upload form has no name, so the mandatory check refuses it.
		assertEquals("mandatory field Name is missing a value", refusal(upload));
		type(upload, "Name", "drop box");
		assertNull(refusal(upload));
		// Email sits inside the Invitation composite; type finds it there. An address without a
		// domain is refused with the e-mail message.
		type(upload, "Email", "ann");
		assertEquals("field Invitation/Email is invalid: Expected e-mail address. Found: ann", refusal(upload));
		type(upload, "Email", "ann@example.org");
		assertNull(refusal(upload));

		PasswordForm password = onFx(() -> new PasswordForm(null));
		// Exactly one node with the password-field style class shows the password is typed masked.
		assertEquals(1, onFx(() -> ((Parent) password.getNode()).lookupAll(".password-field").size()));
		assertEquals("mandatory field Password is missing a value", refusal(password));
		// A typed empty value gives a different message than a value never entered.
		type(password, "Password", "");
		assertEquals("field Password is invalid: This field is mandatory and must have some value", refusal(password));
		type(password, "Password", "secret");
		assertNull(refusal(password));
	}

	/** Why the dialog's OK stays off, or null when the form lets it go. */
	private static String refusal(FormNodeBase form) throws Exception {
		// Validity is checked on the FX thread; null means the form accepts its values.
		return onFx(() -> form.checkValidity().isValid() ? null : form.checkValidity().getMessage());
	}

	/** Enters a value as the field's editor does when the user types, looking into the invitation too. */
	private static void type(FormNodeBase form, String field, String text) throws Exception {
		onFx(() -> {
			Form f = (Form) ((NodeProvider) form).getNode();
			List<?> items = f.findItems(field);
			// findItems gives null for a name that is not a top-level item; the first Invitation
			// composite is then searched by title.
			Object item = items == null ? ((CompositeField) f.findItems("Invitation").get(0)).findItemsByTitle(field).get(0)
					: items.get(0);
			((FormField) item).updateValue(text);
			return null;
		});
	}
}
