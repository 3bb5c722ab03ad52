/*
 * Tests the asset details view, the search panel, the saved searches of a namespace, and the query
 * clauses each search field writes, against the server that StandInSession starts. UI objects are
 * built on the FX thread through onFx or Platform.runLater. Meanwhile the test thread waits on
 * CompletableFutures or polls with 100 ms sleeps for work that loads asynchronously. Query results
 * are fetched through an AssetSetRef over an AssetQueryBuilder with a single name column. The
 * field-clause tests need no server: they build an XPathDefinition for project:info/status and
 * compare each field's getPrompt.
 */
package app.asset;

import static app.asset.StandInSession.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import arc.mf.widgets.search.Operator;
import arc.mf.widgets.search.fields.numericcomparison.NumericComparisonOperator;
import arc.mf.widgets.search.fields.relativedate.RelativeDateField;
import arc.mf.widgets.search.fields.stringcomparison.StringComparisonOperator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Labeled;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The search panel (J8) and the details pane (J9) against the stand-in, and the clauses that the
 * search fields write.
 */
class SearchTest {

	@BeforeAll
	static void signIn() throws Exception {
		StandInSession.signIn();
		// The UI initializer and the style sheets are set up once, before any panel or details
		// view is built.
		AssetUiInitializer.initialize();
		arc.gui.document.StyleSheetFactory.init();
	}

	@Test
	void theDetailsOfAnAssetShowItsIdentityContentAndMetadataAndAChangeReplacesThem() throws Exception {
		// Looks up the asset's id by name with asset.query.
		long id = SessionManager.openSession().invoke("asset.query", "<where>name='readme.txt'</where>").selectLong("id");
		Asset asset = new Asset(id);
		CompletableFuture<Object> shown = new CompletableFuture<>();
		// Any of the three callbacks completes the future. No content or removed content gives
		// null, and texts(null) returns an empty list, so the containsAll check fails.
		ContentTarget pane = new ContentTarget() {
			public void setContent(Object key, Object content) {
				shown.complete(content);
			}

			public void noContent(Object key) {
				shown.complete(null);
			}

			public void removeContent(Object key) {
				shown.complete(null);
			}
		};
		// The type found for the asset builds its details, and display has to run on the FX
		// thread.
		Platform.runLater(() -> TypeRegistry.getInstance().find(asset).display(asset, pane, false));
		List<String> texts = texts((Node) shown.get(10, TimeUnit.SECONDS));
		// Each visible string is trimmed by texts, so the id, the name and the asset's other shown
		// values are matched exactly.
		assertTrue(texts.containsAll(List.of(String.valueOf(id), "readme.txt", "text/plain", "alpha", "56 bytes", "draft")),
				texts.toString());

		// A change to the shown asset builds its details again, and they replace the shown ones.
		ContentPane details = onFx(ContentPane::new);
		onFx(() -> {
			details.showIfNew(asset);
			return null;
		});
		// showIfNew adds its details asynchronously; this waits up to ten seconds for a first
		// child.
		for (int i = 0; i < 100 && onFx(() -> details.getChildren().isEmpty()); i++) {
			Thread.sleep(100);
		}
		// The first details node is kept so that a rebuilt node can be told apart by identity.
		Node first = onFx(() -> details.getChildren().get(0));
		onFx(() -> {
			new ContentUpdateHandler(details, TypeRegistry.getInstance().find(asset)).onChanged(asset);
			return null;
		});
		// Waits until the last child is no longer the first node, meaning the rebuilt details were
		// added. The size check then shows they replaced the old node instead of stacking on it.
		for (int i = 0; i < 100 && onFx(() -> details.getChildren().get(details.getChildren().size() - 1)) == first; i++) {
			Thread.sleep(100);
		}
		assertEquals(1, (int) onFx(() -> details.getChildren().size()));
	}

	@Test
	void aTextSearchNarrowsTheListAndChildCollectionsWidenIt() throws Exception {
		// The panel is placed in a Scene on the FX thread; getRoot hands back the same panel.
		SearchPanel panel = onFx(() -> (SearchPanel) new Scene(new SearchPanel()).getRoot());
		// The text box is the first child of the panel's first VBox.
		TextSearchBox box = (TextSearchBox) ((VBox) panel.getChildren().get(0)).getChildren().get(0);
		// The box loads its configuration asynchronously; this waits up to ten seconds before
		// typing.
		for (int i = 0; i < 100 && box.configuration == null; i++) {
			Thread.sleep(100);
		}
		onFx(() -> {
			box.suggestField.setText("READ");
			return null;
		});
		AssetQueryBuilder query = new AssetQueryBuilder();
		query.updateContext(new Namespace("/projects"));
		query.putDefaultClause(panel.getQuery());
		query.setApplyContext(false);
		// Without the /projects context this search finds nothing. Applying the context brings it
		// to one asset.
		assertEquals(0, page(query).size());
		query.setApplyContext(true);
		assertEquals(1, page(query).size());
	}

	@Test
	void theSavedSearchesOfANamespaceComeWithTheirFields() throws Exception {
		XmlElement root = SessionManager.openSession().invoke("asset.namespace.describe", "<namespace>/</namespace>");
		Stack<Object> stack = new Stack<>();
		// The root namespace's description is wrapped as an AssetNamespace and pushed onto the
		// stack that IdListRequestRunner reads.
		stack.push(new AssetNamespace(new Namespace(new CollectionSpec(root.element("namespace")))));
		CompletableFuture<Object> searches = new CompletableFuture<>();
		new IdListRequestRunner(stack).run().addListener(searches::complete);
		List<XmlTemplate> items = ((SearchList) searches.get(10, TimeUnit.SECONDS)).getItems();
		assertEquals("Project documents", items.get(0).getDisplayName());
		CompletableFuture<SearchSettings> settings = new CompletableFuture<>();
		// The saved search resolves its settings asynchronously through the callback.
		items.get(0).resolve(value -> settings.complete((SearchSettings) value));
		List<String> fields = new ArrayList<>();
		for (Object c : settings.get(10, TimeUnit.SECONDS).getSearches()) {
			SearchCriterion criterion = (SearchCriterion) c;
			// Each criterion is rendered as label, operator and path, so one list comparison
			// checks all of them in order.
			fields.add(criterion.getLabel() + " " + criterion.getOperator() + " " + criterion.getDefinition().getPath());
		}
		assertEquals(List.of("Status present project:info/status", "Owner contains project:info/owner"), fields);
	}

	@Test
	void anEmptySearchTermLeavesTheQueryAsItWas() throws Exception {
		SearchPanel panel = onFx(SearchPanel::new);
		AssetQueryBuilder query = new AssetQueryBuilder();
		query.updateContext(new Namespace("/projects"));
		query.setApplyContext(false);
		query.putDefaultClause(panel.getQuery());
		// An empty term adds no clause, so only the namespace clause from the context remains.
		assertEquals("namespace='/projects'", query.buildQuery(true));
	}

	@Test
	void eachFieldOperatorWritesItsClause() {
		XPathDefinition text = definition("string");
		List<String> clauses = new ArrayList<>();
		// Each operator gets a fresh field. The value's apostrophe is written backslash-escaped
		// inside single quotes, and the expected list follows the order of values().
		for (StringComparisonOperator op : StringComparisonOperator.values()) {
			StringSearchField field = new StringSearchField(text);
			field.setComparisonOperator(op);
			field.setValue("it's");
			clauses.add(field.getPrompt());
		}
		assertEquals(List.of("xpath(project:info/status) contains 'it\\'s'", "xpath(project:info/status) starts with 'it\\'s'",
				"xpath(project:info/status) ends with 'it\\'s'", "xpath(project:info/status) = 'it\\'s'",
				"xpath(project:info/status) > 'it\\'s'", "xpath(project:info/status) >= 'it\\'s'",
				"xpath(project:info/status) < 'it\\'s'", "xpath(project:info/status) <= 'it\\'s'"), clauses);
		XPathNumericComparison number = new XPathNumericComparison(definition("integer"));
		number.setOperator(NumericComparisonOperator.GREATER_THAN_EQUAL_TO);
		number.setValue("5");
		// Numeric comparisons write the number without quotes.
		assertEquals("xpath(project:info/status) >= 5", number.getPrompt());
	}

	@Test
	void aRelativeDateReachesBackFromToday() {
		RelativeDateField field = new RelativeDateField(definition("date"));
		// Two weeks gives a bound 14 days before today. BEFORE writes <, and the date uses the
		// date-only format.
		field.setValue(new RelativeDateValue(RelativeDateField.SpanType.WEEK, 2));
		field.setOperator(Operator.BEFORE);
		Calendar bound = Calendar.getInstance();
		bound.add(Calendar.DAY_OF_YEAR, -14);
		assertEquals("xpath(project:info/status) < '" + DateUtils.newDateOnlyFormat().format(bound.getTime()) + "'",
				field.getPrompt());
	}

	/**
	 * Builds an element named status with the given type under the parent project:info, which
	 * gives every field test the path project:info/status.
	 */
	private static XPathDefinition definition(String type) {
		XmlElement e = new XmlElement("element");
		e.addAttribute(new XAttribute("name", "status"));
		e.addAttribute(new XAttribute("type", type));
		return new XPathDefinition(new XPathDefinition("project:info"), e);
	}

	private static List page(AssetQueryBuilder query) throws Exception {
		// One name column is enough to fetch rows. The first 100 are fetched and only their count
		// is used.
		MetaRegistry columns = new MetaRegistry();
		columns.addAll(List.of(new AssetProperty("Name", arc.mf.dtype.StringType.DEFAULT, "name", "The asset name")));
		arc.mf.model.asset.AssetSetRef list = new arc.mf.model.asset.AssetSetRef(new AssetDataSource(query),
				new AssetMetaType(columns));
		CompletableFuture<List> page = new CompletableFuture<>();
		list.fetch(0, 100, page::complete);
		return page.get(10, TimeUnit.SECONDS);
	}

	/**
	 * Collects the trimmed text of Text and Labeled nodes, recursing into every Parent.
	 */
	private static List<String> texts(Node node) {
		List<String> texts = new ArrayList<>();
		if (node instanceof Text) {
			texts.add(((Text) node).getText().trim());
		} else if (node instanceof Labeled) {
			texts.add(((Labeled) node).getText().trim());
		}
		if (node instanceof Parent) {
			for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
				texts.addAll(texts(child));
			}
		}
		return texts;
	}
}
