/*
 * Exercises the explorer's namespace tree, paged asset list, server-kept sort preference, search
 * panel toggling, query text and page arithmetic. Asynchronous calls complete a CompletableFuture
 * from their callback, and each test waits at most 10 seconds, so a callback that never fires
 * fails as a timeout instead of hanging. The session is signed in once before all tests.
 */
package app.asset;

import static app.asset.StandInSession.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;

import arc.gui.jfx.widget.paging.PagingControl;
import arc.mf.app.AssetExplorer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The namespace tree, the paged asset list and the tree's sort preference, against the stand-in.
 */
class ExplorerViewTest {

	@BeforeAll
	static void signIn() throws Exception {
		StandInSession.signIn();
	}

	@Test
	void theTreeListsTheChildrenOfANamespace() throws Exception {
		CollectionNode node = new CollectionNodeFactory(new Namespace("/projects")).get();
		CompletableFuture<List> children = new CompletableFuture<>();
		// Asks for the first 100 children; only the results list of the callback is used.
		node.search(0, 100, (total, delta, size, results) -> children.complete(results));
		List<String> names = new ArrayList<>();
		for (Object o : children.get(10, TimeUnit.SECONDS)) {
			names.add(((ItemView) o).getLabel());
		}
		assertEquals(List.of("alpha", "beta"), names);
	}

	@Test
	void aPageOfTheListComesWithTheTotalCount() throws Exception {
		ServerSession s = SessionManager.openSession();
		// The test makes its own namespace and 105 assets, so the list has a known total to page
		// through.
		s.invoke("asset.namespace.create", "<namespace all=\"true\">/paged</namespace>");
		for (int i = 1; i <= 105; i++) {
			s.invoke("asset.create", "<namespace>/paged</namespace><name>a" + i + "</name>");
		}
		AssetQueryBuilder query = new AssetQueryBuilder();
		query.updateContext(new Namespace("/paged"));
		query.setApplyContext(false);
		MetaRegistry columns = new MetaRegistry();
		columns.addAll(List.of(new AssetProperty("Name", arc.mf.dtype.StringType.DEFAULT, "name", "The asset name")));
		arc.mf.model.asset.AssetSetRef list = new arc.mf.model.asset.AssetSetRef(new AssetDataSource(query),
				new AssetMetaType(columns));
		list.setCaching(true);
		CompletableFuture<List> page = new CompletableFuture<>();
		// Items from offset 100 up to 200 are asked for, but only 105 exist, so the page holds the
		// last 5 (offsets 100 to 104).
		list.fetch(100, 200, page::complete);
		assertEquals(5, page.get(10, TimeUnit.SECONDS).size());
		assertEquals(105, list.getTotal());
	}

	@Test
	void theSortOrderIsKeptOnTheServer() throws Exception {
		UserPreferences.initialize("asset-explorer");
		UserPreferences.getInstance().setSetting("ns-sort-direction", "Descending");
		CompletableFuture<UserPreferences> saved = new CompletableFuture<>();
		UserPreferences.getInstance().saveAndNotify(saved::complete);
		// Waiting for the save to finish first means the fresh instance below reads the value back
		// from the server, not from memory.
		saved.get(10, TimeUnit.SECONDS);
		UserPreferences read = new UserPreferences("asset-explorer");
		assertEquals("Descending", read.getSetting("ns-sort-direction"));
	}

	@Test
	void theSearchPanelStillClosesAndOpensAfterTheViewIsShownAgain() throws Exception {
		onFx(() -> {
			AssetExplorer explorer = new AssetExplorer();
			explorer.createContent();
			// Passes if showing the content a second time and toggling three times throws nothing.
			explorer.toggleSearch();
			explorer.createContent();
			explorer.toggleSearch();
			explorer.toggleSearch();
			return null;
		});
	}

	@Test
	void theQueryNamesTheNamespaceOrItsSubtree() {
		AssetQueryBuilder query = new AssetQueryBuilder();
		query.updateContext(new Namespace("/a'b"));
		query.setApplyContext(false);
		// The quote in the name is escaped as \'; without the context flag the namespace must
		// match exactly.
		assertEquals("namespace='/a\\'b'", query.buildQuery(true));
		query.setApplyContext(true);
		query.putDefaultClause("type='text/plain'");
		// With the context flag, namespace>= takes in the subtree, and the default clause is
		// joined with "and".
		assertEquals("namespace>='/a\\'b' and type='text/plain'", query.buildQuery(true));
	}

	@Test
	void thePagingControlCountsPagesFromItemOffsets() throws Exception {
		CompletableFuture<long[]> got = new CompletableFuture<>();
		Platform.runLater(() -> {
			PagingControl paging = new PagingControl(100, PagingControl.Size.MEDIUM, true, true, true);
			paging.update(250, 430, false);
			got.complete(new long[] { paging.pageStart(199), paging.currentPageStart() });
		});
		StandInSession.server();
		long[] r = got.get(10, TimeUnit.SECONDS);
		// With 100 items a page, offset 199 falls in the page starting at 100, and offset 250 in
		// the one starting at 200.
		assertEquals(100, r[0]);
		assertEquals(200, r[1]);
	}
}
