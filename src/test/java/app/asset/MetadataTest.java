/*
 * Tests the metadata form built from a namespace's template, driving real JavaFX widgets and then
 * reading back what the server stored. Each test loads a MetadataFormSet asynchronously and builds
 * an editor, pane or bare form on the FX thread through onFx. It then fills fields and either
 * accepts the editor and checks the asset's meta XML, or checks the form's validity and written
 * document directly. The helpers turn the client's listener-based futures into blocking waits of
 * at most ten seconds, and poll the scene graph until the form's text fields have been built.
 */
package app.asset;

import static app.asset.StandInSession.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The metadata editor of the stand-in's namespace template (project:info: a mandatory title, a
 * budget, a due date, a status, an owner): creating a collection asset with metadata, modifying
 * it, and the rules of the form.
 */
class MetadataTest {

	@BeforeAll
	static void signIn() throws Exception {
		// Has to run before any session is opened; the first call also starts the server and the
		// JavaFX toolkit.
		StandInSession.signIn();
	}

	@Test
	void aSubCollectionAssetIsCreatedWithItsMetadata() throws Exception {
		Namespace beta = new Namespace("/projects/beta");
		// The loader reports through a listener; result blocks up to ten seconds for it.
		MetadataFormSet forms = (MetadataFormSet) result(new MetadataFormLoader(beta).load());
		CollectionEditor2 editor = onFx(() -> new CollectionEditor2(beta, null, null, forms));
		// The form builds its fields after the editor exists, so this polls until at least four
		// text fields are there. Fields are taken by position: the first is the title, the second
		// the budget.
		List<TextField> fields = textFields(editor.getNode(), 4);
		onFx(() -> {
			fields.get(0).setText("Gamma launch");
			fields.get(1).setText("1250.5");
			// The name places the new collection asset at /projects/beta/gamma, the path read back
			// below.
			editor.nameField.setValue("gamma");
			return null;
		});
		// On failure the validity message says which field was refused.
		assertTrue(editor.checkValidity().isValid(), editor.checkValidity().getMessage());
		CompletableFuture<Boolean> created = new CompletableFuture<>();
		onFx(() -> {
			// accept reports success as a Boolean through the callback, which lets the test thread
			// wait for the server round trip.
			editor.accept(created::complete);
			return null;
		});
		assertTrue(created.get(10, TimeUnit.SECONDS));
		String meta = meta("/projects/beta/gamma");
		// meta() removes whitespace between tags, so these compact tags match however the server
		// indents its reply.
		assertTrue(meta.contains("<title>Gamma launch</title>") && meta.contains("<budget>1250.5</budget>"), meta);
	}

	@Test
	void theModifyFormShowsTheValuesAndReplacesTheMetadata() throws Exception {
		ServerSession s = SessionManager.openSession();
		// Creates the asset directly on the server with only a title and a status, so the pane has
		// to show the stored values.
		s.invoke("asset.create", "<namespace>/projects/beta</namespace><name>plan</name><meta><project:info>"
				+ "<title>Plan</title><status>draft</status></project:info></meta>");
		// The new asset's id comes from asset/@id; resolving it yields the AssetData that the
		// loader and the pane need.
		AssetData asset = (AssetData) result(new Asset(s.invoke("asset.get", "<id>path=/projects/beta/plan</id>")
				.getLong("asset/@id")).resolve());
		MetadataFormSet forms = (MetadataFormSet) result(new MetadataFormLoader(asset).load());
		AssetImportPane pane = onFx(() -> new AssetImportPane(null, asset.getNamespace(), asset, null, null, forms));
		List<TextField> fields = textFields(pane.getNode(), 3);
		// The first field holding the stored title shows that the form was filled from the asset.
		assertEquals("Plan", fields.get(0).getText());
		onFx(() -> {
			fields.get(0).setText("Plan B");
			return null;
		});
		CompletableFuture<Boolean> done = new CompletableFuture<>();
		onFx(() -> {
			pane.accept(done::complete);
			return null;
		});
		assertTrue(done.get(10, TimeUnit.SECONDS));
		String meta = meta("/projects/beta/plan");
		// Only the title was changed, so a status still at draft shows that the untouched value is
		// written back with the new title.
		assertTrue(meta.contains("<title>Plan B</title>") && meta.contains("<status>draft</status>"), meta);
	}

	@Test
	void theFormRefusesAMissingMandatoryValueAndATextForANumber() throws Exception {
		MetadataForm form = projectForm();
		// A fresh form has no title, which is mandatory, so it is invalid and its message names
		// the title field.
		assertFalse(form.checkValidity().isValid());
		assertTrue(form.checkValidity().getMessage().contains("title"), form.checkValidity().getMessage());
		// Field values are set on the FX thread, with each field found by its name through
		// findItems.
		onFx(() -> {
			((FormField) form.form.findItems("title").get(0)).setValue("A title");
			return null;
		});
		assertTrue(form.checkValidity().isValid(), form.checkValidity().getMessage());
		onFx(() -> {
			((FormField) form.form.findItems("budget").get(0)).setValue("lots");
			return null;
		});
		// With the title set, the text "lots" in the numeric budget field makes the form invalid
		// again.
		assertFalse(form.checkValidity().isValid());
	}

	@Test
	void theFormWritesItsDocumentWithTheValuesGiven() throws Exception {
		MetadataForm form = projectForm();
		onFx(() -> {
			((FormField) form.form.findItems("title").get(0)).setValue("A title");
			((FormField) form.form.findItems("status").get(0)).setValue("done");
			return null;
		});
		// Only title and status appear in the expected document, so fields left empty are not
		// written. Whitespace between tags is removed before comparing.
		ArgWriter w = new ArgWriter();
		form.writeTo(w);
		assertEquals("<project:info><title>A title</title><status>done</status></project:info>",
				w.document().replaceAll(">\\s+<", "><").trim());
	}

	/** The form the editor makes of the /projects namespace's template. */
	private static MetadataForm projectForm() throws Exception {
		// The /projects template is loaded as it is for editing; the first of its definitions is
		// taken as the project:info form.
		MetadataFormSet forms = (MetadataFormSet) result(new MetadataFormLoader(new Namespace("/projects")).load());
		List definitions = (List) result(forms.formsFuture());
		return onFx(() -> new MetadataForm((arc.mf.model.asset.document.MetadataDefinition) definitions.get(0), null,
				forms));
	}

	private static String meta(String path) throws Exception {
		// Reads the asset's meta element fresh through a new session and joins tags separated only
		// by whitespace.
		return SessionManager.openSession().invoke("asset.get", "<id>path=" + path + "</id>").element("asset/meta")
				.toString().replaceAll(">\\s+<", "><");
	}

	/**
	 * Adapts the client's Future, which reports through a listener, to a wait that throws
	 * TimeoutException after ten seconds.
	 */
	private static Object result(Future future) throws Exception {
		CompletableFuture<Object> result = new CompletableFuture<>();
		future.addListener(result::complete);
		return result.get(10, TimeUnit.SECONDS);
	}

	/** The text fields under a node, in order, once there are at least the given number. */
	private static List<TextField> textFields(Node root, int atLeast) throws Exception {
		// Up to 100 tries, 100 ms apart, so about ten seconds in all. Each try walks the scene
		// graph on the FX thread.
		for (int i = 0; i < 100; i++) {
			List<TextField> found = onFx(() -> {
				List<TextField> list = new ArrayList<>();
				collect(root, list);
				return list;
			});
			if (found.size() >= atLeast) {
				return found;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the form did not appear");
	}

	/**
	 * Walks depth-first, so fields come out in layout order. A ScrollPane's content is reached
	 * through getContent rather than through its children, and a TextField is not searched
	 * further.
	 */
	private static void collect(Node node, List<TextField> list) {
		if (node instanceof TextField) {
			list.add((TextField) node);
		} else if (node instanceof ScrollPane) {
			collect(((ScrollPane) node).getContent(), list);
		} else if (node instanceof Parent) {
			for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
				collect(child, list);
			}
		}
	}
}
