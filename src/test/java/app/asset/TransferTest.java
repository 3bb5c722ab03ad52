/*
 * Runs the client's transfer tasks against the server StandInSession signs in to, with JUnit
 * temporary directories for local files. Downloads are built from a CacheEntryKey made from
 * asset.get, from a namespace path or from an AssetData, and are checked on disk once execute
 * returns. Uploads go through AssetImportTask directly or through the import and upload panes,
 * which are built on the JavaFX thread with onFx. Files to upload are first given an old
 * modification time by settled, and upload results are read back by uploaded, which retries
 * asset.query until a match appears.
 */
package app.asset;

import static app.asset.StandInSession.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import arc.file.matching.FileSystemCompiler;
import arc.mf.client.agent.modules.asset.AssetDownloadTask;
import arc.mf.client.agent.modules.asset.AssetImportTask;
import arc.mf.client.agent.task.Task;
import arc.mf.model.asset.task.AssetDownloadControls;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javafx.application.Platform;
import javafx.scene.control.CheckBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Uploads, downloads, archives and download links against the stand-in, through the tasks and
 * forms the dialogs use.
 */
class TransferTest {

	/**
	 * Expected text of /welcome.txt, compared with each downloaded copy.
	 */
	private static final String WELCOME = "Welcome to the asset server stand-in. Browse the namespaces on the left.";

	@BeforeAll
	static void signIn() throws Exception {
		StandInSession.signIn();
	}

	private static XmlElement welcome() throws Exception {
		// Looks the asset up by path; its @id and @version attributes feed the CacheEntryKey of
		// the downloads below.
		return SessionManager.openSession().invoke("asset.get", "<id>path=/welcome.txt</id>").element("asset");
	}

	private static AssetDownloadTask download(Path dir) throws Exception {
		XmlElement a = welcome();
		// The name in the key becomes the downloaded file's name, as the next test checks.
		CacheEntryKey key = new CacheEntryKey(a.longValue("@id"), a.intValue("@version"), 0, false, "welcome.txt");
		AssetDownloadTask task = new AssetDownloadTask(List.of(key), new AssetDownloadControls(),
				new FileLocalFile(dir.toFile()));
		task.execute();
		// The state is checked right after execute returns, with the task's error as the failure
		// message.
		assertEquals(Task.State.COMPLETED, task.getState(), String.valueOf(task.getError()));
		return task;
	}

	/**
	 * The import waits for files changed in the last seconds to settle; these are older.
	 */
	private static void settled(Path file) throws Exception {
		// An hour back puts the file well past the settling wait.
		Files.setLastModifiedTime(file, FileTime.fromMillis(System.currentTimeMillis() - 3600_000));
	}

	@Test
	void anAssetsContentIsDownloadedAndTheTaskNamesTheFile(@TempDir Path dir) throws Exception {
		AssetDownloadTask task = download(dir);
		assertEquals(dir.resolve("welcome.txt").toFile(), task.getOutputFile());
		assertEquals(WELCOME, Files.readString(task.getOutputFile().toPath()));
	}

	@Test
	void aDownloadBesideAnExistingFileIsRenamed(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("welcome.txt"), "mine");
		AssetDownloadTask task = download(dir);
		assertEquals("mine", Files.readString(dir.resolve("welcome.txt")));
		// The existing file keeps "mine", and the download goes into the same folder under another
		// name.
		assertNotEquals("welcome.txt", task.getOutputFile().getName());
		assertEquals(WELCOME, Files.readString(task.getOutputFile().toPath()));
	}

	@Test
	void anExistingFileIsKeptBySkipAndReplacedByOverwrite(@TempDir Path dir) throws Exception {
		Path existing = Files.writeString(dir.resolve("welcome.txt"), "mine");
		XmlElement a = welcome();
		List<CacheEntryKey> keys = List.of(new CacheEntryKey(a.longValue("@id"), a.intValue("@version"), 0, false, "welcome.txt"));
		AssetDownloadTask skip = new AssetDownloadTask(keys, new AssetDownloadControls(), new FileLocalFile(dir.toFile()));
		// SKIP must leave "mine" in place; OVERWRITE must then replace it. The folder still
		// holding one file shows neither mode made a renamed copy.
		skip.collisionProcessing = AssetDownloadTask.CollisionProcessing.SKIP;
		skip.execute();
		assertEquals("mine", Files.readString(existing));
		AssetDownloadTask overwrite = new AssetDownloadTask(keys, new AssetDownloadControls(), new FileLocalFile(dir.toFile()));
		overwrite.collisionProcessing = AssetDownloadTask.CollisionProcessing.OVERWRITE;
		overwrite.execute();
		assertEquals(WELCOME, Files.readString(existing));
		try (var files = Files.list(dir)) {
			assertEquals(1, files.count());
		}
	}

	@Test
	void aNamespaceIsDownloadedWithItsFoldersAndItsDescendantsWhenAsked(@TempDir Path dir) throws Exception {
		// Downloading /projects writes its contents into alpha and beta folders under dir. The
		// second task, with the fifth argument true, downloads / and must place the tree under all
		// starting at projects.
		AssetDownloadTask task = new AssetDownloadTask("/projects", new AssetDownloadControls(),
				new FileLocalFile(dir.toFile()), 0, false, false);
		task.execute();
		assertEquals(Task.State.COMPLETED, task.getState(), String.valueOf(task.getError()));
		assertEquals("Alpha collects the pictures of the launch and its notes.",
				Files.readString(dir.resolve("alpha/readme.txt")));
		assertTrue(Files.isRegularFile(dir.resolve("beta/plan.csv")));
		Path all = Files.createDirectories(dir.resolve("all"));
		AssetDownloadTask whole = new AssetDownloadTask("/", new AssetDownloadControls(), new FileLocalFile(all.toFile()),
				0, true, false);
		whole.execute();
		assertTrue(Files.isRegularFile(all.resolve("projects/alpha/readme.txt")));
	}

	@Test
	void aNamespaceDownloadedWithItsMetadataWritesEachAssetsMetadataBesideIt(@TempDir Path dir) throws Exception {
		// The last argument true writes a .meta.xml file beside each asset; an asset with no
		// metadata still gets one that holds only <meta/>.
		AssetDownloadTask task = new AssetDownloadTask("/projects", new AssetDownloadControls(),
				new FileLocalFile(dir.toFile()), 0, false, true);
		task.setRenamePattern("arcitecta");
		task.execute();
		assertEquals(Task.State.COMPLETED, task.getState(), String.valueOf(task.getError()));
		String meta = Files.readString(dir.resolve("alpha/readme.txt.meta.xml"));
		assertTrue(meta.contains("<status>draft</status>"), meta);
		assertEquals("<meta/>", Files.readString(dir.resolve("alpha/settings.xml.meta.xml")).trim());
	}

	@Test
	void aCollectionAssetIsDownloadedWithItsSubCollectionsFolder(@TempDir Path dir) throws Throwable {
		// The photos collection asset's own files land directly in dir, and its drafts
		// sub-collection becomes a folder.
		AssetData photos = new AssetData(SessionManager.openSession()
				.invoke("asset.get", "<id>path=/projects/alpha/photos</id>").element("asset"));
		AssetDownloadTask task = new AssetDownloadTask(photos, new AssetDownloadControls(),
				new FileLocalFile(dir.toFile()), 0, true);
		task.execute();
		assertEquals(Task.State.COMPLETED, task.getState(), String.valueOf(task.getError()));
		assertTrue(Files.isRegularFile(dir.resolve("sunrise.png")));
		assertTrue(Files.isRegularFile(dir.resolve("drafts/draft-1.txt")));
	}

	@Test
	void aFolderIsUploadedIntoANamespaceAndReadBack(@TempDir Path dir) throws Exception {
		Path folder = Files.createDirectories(dir.resolve("pics"));
		Files.writeString(folder.resolve("one.txt"), "first file");
		Files.writeString(folder.resolve("two.txt"), "second");
		// Both files are marked old so the import does not hold them back.
		settled(folder.resolve("one.txt"));
		settled(folder.resolve("two.txt"));
		SessionManager.openSession().invoke("asset.namespace.create", "<namespace all=\"true\">/upload</namespace>");
		SearchCriteria criteria = new SearchCriteria();
		criteria.setRecursive(true);
		criteria.setNamespace("/upload");
		// With recursive criteria into /upload, the folder itself is kept as a level, which is why
		// the download reads back pics/one.txt.
		AssetImportTask task = AssetImportTask.create(List.of(new FileLocalFile(folder.toFile())), criteria, 16);
		task.execute();
		assertEquals(Task.State.COMPLETED, task.getState(), String.valueOf(task.getError()));

		// Downloading /upload again checks both the names and the contents that arrived.
		Path back = Files.createDirectories(dir.resolve("back"));
		new AssetDownloadTask("/upload", new AssetDownloadControls(), new FileLocalFile(back.toFile()), 0, false,
				false).execute();
		assertEquals("first file", Files.readString(back.resolve("pics/one.txt")));
		assertEquals("second", Files.readString(back.resolve("pics/two.txt")));
	}

	@Test
	void theResultSetIsDownloadedAsAZipArchive(@TempDir Path dir) throws Exception {
		File zip = dir.resolve("results.zip").toFile();
		// The where clause selects readme.txt in /projects/alpha and below, archived as zip. There
		// must be one entry, and its name need only end with readme.txt, since a path may come
		// before it.
		ArchiveDownloadTask task = new ArchiveDownloadTask(zip, "namespace>='/projects/alpha' and name='readme.txt'",
				"zip");
		task.execute();
		assertEquals(Task.State.COMPLETED, task.getState(), String.valueOf(task.getError()));
		List<String> names = new ArrayList<>();
		try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
			for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
				names.add(e.getName());
			}
		}
		assertEquals(1, names.size());
		assertTrue(names.get(0).endsWith("readme.txt"), names.toString());
	}

	@Test
	void aDownloadLinkCarriesANewToken() throws Throwable {
		AssetData asset = new AssetData(welcome());
		// The form is built and createLink called on the JavaFX thread; the link arrives later, so
		// the test polls up to ten seconds for it.
		ShareLinkForm f = onFx(() -> {
			ShareLinkForm made = new ShareLinkForm(null, asset);
			made.createLink();
			return made;
		});
		for (int i = 0; i < 100 && f.link == null; i++) {
			Thread.sleep(100);
		}
		// The link must contain the form's 20-character token and end with the filename parameter.
		assertTrue(f.link != null && f.link.contains(f.token) && f.token.length() == 20, String.valueOf(f.link));
		assertTrue(f.link.endsWith("&filename=welcome.txt"), f.link);
	}

	@Test
	void filesDroppedOnTheImportDialogAreUploadedIntoItsNamespace(@TempDir Path dir) throws Exception {
		Path file = Files.writeString(dir.resolve("dropped.txt"), "dropped bytes");
		settled(file);
		SessionManager.openSession().invoke("asset.namespace.create", "<namespace all=\"true\">/dropped</namespace>");
		CompletableFuture<Boolean> done = new CompletableFuture<>();
		onFx(() -> {
			// The drop handler adds the file to the pane for /dropped, and accept reports the
			// upload's success through the future.
			AssetImportPane pane = new AssetImportPane(null, new Namespace("/dropped"), null, null, null, null);
			new FileDropHandler2(pane).bindEvaluation(null, List.of(file.toFile()), null);
			pane.accept(done::complete);
			return null;
		});
		assertTrue(done.get(10, TimeUnit.SECONDS));
		XmlElement r = uploaded("namespace='/dropped'");
		assertEquals("dropped.txt", r.value("asset/name"));
		// 13 is the byte length of "dropped bytes".
		assertEquals(13, r.longValue("asset/content/size"));
	}

	@Test
	void aLinkDroppedOnTheImportDialogIsFollowedToItsTargetWhenTheFormSaysSo(@TempDir Path dir) throws Exception {
		Path target = Files.writeString(dir.resolve("target.txt"), "the target");
		settled(target);
		// The link points at the ten-byte target file. Every check box on the pane is selected,
		// and an upload size of 10 proves the target's bytes were sent, not the link's.
		Path link = Files.createSymbolicLink(dir.resolve("link.txt"), target);
		SessionManager.openSession().invoke("asset.namespace.create", "<namespace all=\"true\">/linked</namespace>");
		onFx(() -> {
			AssetImportPane pane = new AssetImportPane(null, new Namespace("/linked"), null, null, null, null);
			new FileDropHandler2(pane).bindEvaluation(null, List.of(link.toFile()), null);
			pane.getNode().lookupAll(".check-box").forEach(box -> ((CheckBox) box).setSelected(true));
			pane.accept(ok -> {});
			return null;
		});
		assertEquals(10, uploaded("namespace='/linked'").longValue("asset/content/size"));
	}

	@Test
	void aMovedFileIsWritableByItsOwnerAlone(@TempDir Path dir) throws Exception {
		Path source = Files.writeString(dir.resolve("source.txt"), "moved");
		Path target = dir.resolve("out/target.txt");
		// moveToTarget must create the missing out folder and report true. The file and the new
		// folder both end up rwxr-xr-x.
		assertTrue(new FileCopySpec(source.toString(), target.toString(), false).moveToTarget());
		assertEquals("moved", Files.readString(target));
		assertEquals("rwxr-xr-x", PosixFilePermissions.toString(Files.getPosixFilePermissions(target)));
		assertEquals("rwxr-xr-x", PosixFilePermissions.toString(Files.getPosixFilePermissions(target.getParent())));
	}

	@Test
	void aDownloadIntoAFileInsteadOfADirectoryFailsAndItsRowOffersTheError(@TempDir Path dir) throws Exception {
		Path notADirectory = Files.writeString(dir.resolve("plain"), "x");
		XmlElement a = welcome();
		AssetDownloadTask task = new AssetDownloadTask(
				List.of(new CacheEntryKey(a.longValue("@id"), a.intValue("@version"), 0, false, "welcome.txt")),
				new AssetDownloadControls(), new FileLocalFile(notADirectory.toFile()));
		// The row is created before execute so it follows the task from the start.
		TransferTaskRow row = new TransferTaskRow(task);
		task.execute();
		assertEquals(Task.State.FAILED, task.getState());
		assertTrue(task.getError() != null);
		String status = null;
		// Polls up to five seconds. Each probe reads the status pane on the JavaFX thread, which
		// owns those nodes, and takes the label text of the first button.
		for (int i = 0; i < 50 && status == null; i++) {
			Thread.sleep(100);
			CompletableFuture<String> shown = new CompletableFuture<>();
			Platform.runLater(() -> shown.complete(row.statusPane.getChildren().stream()
					.filter(n -> n instanceof javafx.scene.control.Button)
					.map(n -> ((javafx.scene.control.Label) ((javafx.scene.control.Button) n).getGraphic()).getText())
					.findFirst().orElse(null)));
			status = shown.get(5, TimeUnit.SECONDS);
		}
		// The failed task's row must show its status as a button labelled "failed...".
		assertEquals("failed...", status);
	}

	@Test
	void aFolderDroppedOnACollectionAssetsDialogIsUploadedIntoTheCollection(@TempDir Path dir) throws Throwable {
		Path folder = Files.createDirectories(dir.resolve("box"));
		settled(Files.writeString(folder.resolve("inside.txt"), "inside"));
		ServerSession s = SessionManager.openSession();
		s.invoke("asset.namespace.create", "<namespace all=\"true\">/boxes</namespace>");
		// A collection asset named box is created in /boxes, then wrapped in an Asset built from
		// its full asset.get reply.
		String id = s.invoke("asset.create", "<namespace>/boxes</namespace><name>box</name><collection>true</collection>")
				.value("id");
		Asset collection = new Asset(new AssetData(s.invoke("asset.get", "<id>" + id + "</id>").element("asset")));
		CompletableFuture<Boolean> done = new CompletableFuture<>();
		onFx(() -> {
			AssetUploadPane pane = new AssetUploadPane(null, collection, null, null, null, null);
			// The upload pane of a collection asset takes FileDropHandler, not FileDropHandler2,
			// and the folder's file must end up in the collection.
			new FileDropHandler(pane).bindEvaluation(null, List.of(folder.toFile()), null);
			pane.accept(done::complete);
			return null;
		});
		assertTrue(done.get(10, TimeUnit.SECONDS));
		// The where clause "asset in collection" with the new id finds the uploaded file.
		assertEquals("inside.txt", uploaded("asset in collection " + id).value("asset/name"));
	}

	/** The asset.query get-meta reply for a where clause, once an asset matches or after 10 s. */
	private static XmlElement uploaded(String where) throws Exception {
		// Tries up to 100 times, 100 ms apart, and returns the last reply even when nothing
		// matched, so the caller's assertion fails on its content.
		XmlElement r = null;
		for (int i = 0; i < 100; i++) {
			r = SessionManager.openSession().invoke("asset.query", "<where>" + where + "</where><action>get-meta</action>");
			if (r.element("asset") != null) {
				break;
			}
			Thread.sleep(100);
		}
		return r;
	}

	@Test
	void theCollectionDialogOfANamespaceWithATemplateShowsItsMetadataEditor() throws Throwable {
		ServerSession s = SessionManager.openSession();
		Asset photos = new Asset(new AssetData(s.invoke("asset.get", "<id>path=/projects/alpha/photos</id>").element("asset")));
		CompletableFuture<Object> loaded = new CompletableFuture<>();
		// The loader's result arrives through a listener, and /projects/alpha must offer at least
		// one form.
		new MetadataFormLoader(new Namespace("/projects/alpha")).load().addListener(loaded::complete);
		MetadataFormSet forms = (MetadataFormSet) loaded.get(10, TimeUnit.SECONDS);
		assertTrue(forms.hasForms());
		// Given that form set, the pane's metadata editor must hold at least one node.
		AssetUploadPane pane = onFx(() -> new AssetUploadPane(null, photos, null, null, null, forms));
		assertTrue(pane.metadataEditor.getNode().getChildren().size() > 0);
	}

	@Test
	void aCancelledUploadStopsBeforeItsFileIsSent(@TempDir Path dir) throws Exception {
		// A file changed just now is held back until it settles, which leaves time to cancel.
		Path file = Files.writeString(dir.resolve("busy.txt"), "still being written");
		SearchCriteria criteria = new SearchCriteria();
		criteria.setNamespace("/cancelled");
		// Unlike the other uploads, this file is not marked old, and /cancelled is never created.
		AssetImportTask task = AssetImportTask.create(List.of(new FileLocalFile(file.toFile())), criteria, 19);
		task.start();
		for (int i = 0; i < 50 && task.getState() != Task.State.RUNNING; i++) {
			Thread.sleep(100);
		}
		// Cancelling once the task is RUNNING must end it ABORTED, with no asset named busy.txt on
		// the server.
		task.cancel();
		for (int i = 0; i < 50 && !task.getState().finished(); i++) {
			Thread.sleep(100);
		}
		assertEquals(Task.State.ABORTED, task.getState());
		XmlElement r = SessionManager.openSession().invoke("asset.query", "<where>name='busy.txt'</where>");
		assertEquals(null, r.value("id"));
	}

	@Test
	void aChangedFileUploadedAgainBecomesANewVersionOfItsAssetAndCountsOneUpdated(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("again.txt");
		SessionManager.openSession().invoke("asset.namespace.create", "<namespace all=\"true\">/again</namespace>");
		AssetImportTask task = null;
		// The same file is uploaded twice, with "first" and then "changed", each time through a
		// fresh task.
		for (String content : List.of("first", "changed")) {
			Files.writeString(file, content);
			settled(file);
			SearchCriteria criteria = new SearchCriteria();
			criteria.setRecursive(true);
			criteria.setNamespace("/again");
			task = AssetImportTask.create(List.of(new FileLocalFile(file.toFile())), criteria, 7);
			task.execute();
			assertEquals(Task.State.COMPLETED, task.getState(), String.valueOf(task.getError()));
		}
		// Only the second task is checked. It must count one updated asset, and /again must still
		// hold one asset, now at version 2 with the seven bytes of "changed".
		assertEquals("1", task.getProperties().get("updated"));
		XmlElement r = SessionManager.openSession().invoke("asset.query",
				"<where>namespace='/again'</where><action>get-meta</action>");
		assertEquals(1, r.longValue("cursor/total"));
		assertEquals("2", r.value("asset/@version"));
		assertEquals(7, r.longValue("asset/content/size"));
	}

	/**
	 * A profile loaded as a named import profile is, compiled the way the import task runs its compile.
	 */
	@Test
	void theImportProfileMatchesEachTopLevelFileToTheFirstConstructThatFitsAndAFolderBringsAllItsFiles(@TempDir Path dir)
			throws Throwable {
		// in holds a.TXT, b.jpg, a sub folder with c.txt and d.jpg, and a folder named empty with
		// nothing in it.
		Files.createDirectories(dir.resolve("in/sub"));
		Files.createDirectories(dir.resolve("in/empty"));
		for (String name : List.of("in/a.TXT", "in/b.jpg", "in/sub/c.txt", "in/sub/d.jpg")) {
			settled(Files.writeString(dir.resolve(name), name));
		}
		// Constructs are tried in order: suffix txt, then any directory. a.TXT matching "notes"
		// shows the suffix test ignores case, and the files inside sub are recorded with the
		// folder construct.
		Path fcp = Files.writeString(dir.resolve("p.fcp"), "profile \"p\" {\n"
				+ " construct \"notes\" = suffix \"txt\" { directories true; }\n"
				+ " construct \"folders\" = directory { directories true; }\n}\n");
		CompileProfile profile = CompileProfile.load(fcp.toFile());
		Map<String, String> matched = new TreeMap<>();
		// Records each matched path with the pattern of the construct that took it, returning true
		// for every match.
		ConstructConsumer recorder = new ConstructConsumer() {
			@Override
			public boolean onMatch(Construct2 construct, String path, ConsumeInfo info, ConsumeContext context) {
				matched.put(path, construct.getPattern());
				return true;
			}

			@Override
			public void onComplete() {
			}
		};
		List<File> files;
		try (var listed = Files.list(dir.resolve("in"))) {
			// Only the sorted top-level entries of in form the source; files inside folders are
			// found by the compiler itself.
			files = listed.map(Path::toFile).sorted().toList();
		}
		FileSystemCompiler compiler = new FileSystemCompiler(dir.resolve("in").toFile(), false, profile, 1, false);
		FileSource2 source = new FileSource2(files);
		// runCompile is called with the recorder as consumer, so matches fill the map instead of
		// starting an upload.
		new CompileTask(compiler, new ImportOptions(), source).runCompile(compiler, recorder, new ImportOptions(), source);
		// b.jpg fits no construct and is left out; an empty folder is handed on as one entry.
		assertEquals(Map.of("a.TXT", "notes", "empty", "folders", "sub/c.txt", "folders", "sub/d.jpg", "folders"), matched);
	}
}
