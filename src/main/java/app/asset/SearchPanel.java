/*
 * A side panel that builds an asset search query from a free-text box, an include-children
 * checkbox and a chosen search whose criteria appear as rows. setStack and updateStack take the
 * selection path and start a request whose result goes to a ResultUpdateHandler. setSearches fills
 * the combo, and choosing a search creates or reuses one cached SearchFilter per template. Every
 * change passes through notifyChanged, which does nothing while updating is set. Otherwise it
 * refreshes each filter's text, stores the filter-only query as the default clause of the query
 * model behind the text box, and calls each change listener.
 */
package app.asset;

import arc.mf.widgets.search.SearchFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.ScrollPane.ScrollBarPolicy;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class SearchPanel extends VBox {
	
	private boolean deepSearch;
	private String searchText;
	
	/**
	 * The last item for which searches were requested, compared by path so the same item is not
	 * requested twice.
	 */
	private Identifiable lastSelection;
	/**
	 * The top of the stack last accepted by setStack.
	 */
	private Identifiable currentSelection;
	
	/**
	 * Created on the first addChangeListener; while null, notifyChanged calls nobody.
	 */
	private List changeListeners;
	
	CheckBox includeChildren;
	
	// cache of previously used filters.
	private Map filterCache;
	
	ComboBox searchCombo;
	private TextSearchBox textField;
	private AssetQueryBuilder queryModel;
	
	VBox resultsBox;
	/**
	 * Criterion views added by addRow; clearSearch does nothing while this is null.
	 */
	Collection rows;
	Button clearButton;
	
	/**
	 * Holds the filters of the searches currently offered. setSearches rebuilds it from the cache,
	 * and buildQuery joins the queries of all its filters.
	 */
	private Set activeFilters;
	/**
	 * While true, notifyChanged returns at once, so a batch of updates can end with a single
	 * notification.
	 */
	boolean updating;
	
	private VBox filterBox;
	
	/**
	 * The filter of the chosen search; addRow registers each new field with it.
	 */
	private SearchFilter currentFilter;
	
	Future searchRequest;
	
	public SearchPanel() {
		super(10);
		setPrefWidth(240);
		// Double.NEGATIVE_INFINITY is Region.USE_PREF_SIZE, so the minimum and maximum widths both
		// track the 240-pixel preferred width.
		setMaxWidth(Double.NEGATIVE_INFINITY);
		setMinWidth(Double.NEGATIVE_INFINITY);
		setPadding(new Insets(5));
		
		filterCache = new HashMap();
		
		// This must exist before buildLayout, because buildTextInput hands it to the text box's
		// loader.
		queryModel = new AssetQueryBuilder();
		
		// buildLayout runs before buildResultsPane so the input boxes sit above the results scroll
		// pane.
		buildLayout();
		
		buildResultsPane();
		
		
	}
	
	
	/**
	 * Looks up a view factory for the criterion's definition and operator, and silently skips any
	 * combination it does not support. A non-empty label or information string overrides the
	 * view's defaults. The field is registered with currentFilter, so a search must already have
	 * been selected.
	 */
	void addRow(SearchCriterion model) {
		
		ElementDefinition eltDef = model.getDefinition();
		
		SearchViewFactory sp = SearchFields.findOperator(eltDef, model.getOperator());
		if(sp == null) {
			return;
		}
		
		// create row
		SearchFieldView		r = sp.createView(eltDef, model.getValue());
		rows.add(r);
		
		String	label = model.getLabel();
		if(Strings.isNotEmpty(label)) {
			r.setLabel(label);
		}
		
		String information = model.getInformation();
		if(Strings.isNotEmpty(information)) {
			r.setValue(information);
		}
		
		// The listener writes field selections back into the model the row came from.
		r.getField().addListener(new RowListener(this, model));
		currentFilter.addField(r.getField());
		
		filterBox.getChildren().add(r);
		r.setPrefWidth(230);
		r.setContent(this);
		
	}
    	
	/**
	 * Creates a fresh filter box, which addRow and refreshResults need before they run.
	 */
	void initFilterBox() {
		filterBox = new VBox(10);
		filterBox.setPadding(new Insets(10,10,0,10));
		VBox.setVgrow(filterBox, Priority.ALWAYS);
	}
	

	/**
	 * Makes the filter box the only content of the results area.
	 */
	void refreshResults() {
		resultsBox.getChildren().clear();
		resultsBox.getChildren().add(filterBox);
	}
	
	private void buildResultsPane() {
		resultsBox = new VBox(10);
		ScrollPane scroll = new ScrollPane(resultsBox);
		
		// Only a vertical scrollbar is used, and it is always shown, so the content width does not
		// shift as rows are added.
		scroll.setHbarPolicy(ScrollBarPolicy.NEVER);
		scroll.setVbarPolicy(ScrollBarPolicy.ALWAYS);
		
		
		NodeStyles.setBackground(scroll, ColorPalette.WHITE);
		NodeStyles.setBorder(scroll, ColorPalette.GRAY_102, 1, 3);
				
		scroll.setPrefHeight(1500);
		VBox.setVgrow(resultsBox, Priority.ALWAYS);
		
		getChildren().add(scroll);
	}


	/**
	 * Builds two bordered boxes: one with the text box and the include-children row, and one with
	 * the search combo and Clear.
	 */
	private void buildLayout() {
		VBox	vb = new VBox(10);
		
		NodeStyles.setBackground(vb, ColorPalette.WHITE);
		NodeStyles.setBorder(vb, ColorPalette.BLACK, 1, 3);
		
		
		
		
		vb.getChildren().add(buildTextInput());
		vb.getChildren().add(buildIncludeRow());
		
		vb.setPadding(new Insets(10));
		getChildren().add(vb);
		
			vb = new VBox(10);
			vb.setPadding(new Insets(10));
			NodeStyles.setBackground(vb, ColorPalette.WHITE);
			NodeStyles.setBorder(vb, ColorPalette.BLACK, 1, 3);
						
			clearButton = new Button("Clear");	
			clearButton.setOnAction(new ClearClickHandler(this));
			// Clear starts disabled and is enabled only when a filter reports itself active.
			clearButton.disableProperty().set(true);
			clearButton.setMinWidth(55);
			// The huge maximum height lets Clear stretch to the height of the combo row.
			clearButton.setMaxHeight(Integer.MAX_VALUE);
			
			HBox hb = new HBox(5);
			hb.getChildren().addAll(buildComboRow(), clearButton);
			vb.getChildren().add(hb);
			
			getChildren().add(vb);
			
		
	}

    /**
     * The clear runs as a logged task, and only once rows exist.
     */
    void clearSearch() {
		if(rows != null) {
			Log.runTask("Clearing search", new ClearSearchTask(this));
		}
	}

	private Node buildIncludeRow() {
		includeChildren = new CheckBox();
		includeChildren.setOnAction(new DeepSearchToggle(this));
		
		Text t = new Text("Include child collections:");
		HBox hb = new HBox(5, t, includeChildren);
		hb.setAlignment(Pos.CENTER_RIGHT);
		
		hb.setPrefWidth(230);

		return hb;
		
	}

	/**
	 * The loader shares queryModel, so the text box works with the default clause that
	 * notifyChanged keeps up to date.
	 */
	private Node buildTextInput() {
		
		CollectionLoader	service = new CollectionLoader(queryModel);
		textField = new TextSearchBox(service);
		textField.setPrefWidth(230);
		textField.setListener(new FilterPanelListener(this));

		return textField;
	}


	
	private Node buildComboRow() {
		searchCombo = new ComboBox();
		searchCombo.setPrefWidth(230);
		
		FilterCellFactory cellFactory = new FilterCellFactory(this);
		searchCombo.setOnAction(new ComboSelectHandler(this));
		searchCombo.setCellFactory(cellFactory);
		searchCombo.setPromptText("Select a search");
		
		return searchCombo;
	}

	/**
	 * currentFilter is set before the template's task starts, so rows built from the task's
	 * result, which goes to a ChildrenUpdateHandler, can join the right filter.
	 */
	void selectSearch(XmlTemplate st) {
		currentFilter = filterFor(st);
		st.createTask().addListener(new ChildrenUpdateHandler(this));
		
	}
	
	void updateClearButton() {
		clearButton.disableProperty().set(!currentFilter.isActive());		
	}
	

	/**
	 * Ignores a null or empty stack, and also a stack whose top has the same path as the current
	 * selection. peek returns the last element, the same one updateStack reads with get(size - 1).
	 */
	public void setStack(Stack stack) {
	
		if(CollectionUtils.isNullOrEmpty(stack)) {
			return;
		}
		
		Identifiable item = (Identifiable) stack.peek();
		
		if(((currentSelection != null) && ((currentSelection != null) && currentSelection.getPath().equals(item.getPath())))){
			return;
		} 
		
		currentSelection = item;
		updateStack(stack);
		
	}

	void updateStack(Stack stack) {
		
		// An empty stack clears the combo and results, then notifies listeners.
		if(CollectionUtils.isNullOrEmpty(stack)) {
			// deselect 
			showNoSearches();
			notifyChanged();
			return;
		}
		
		// update the searches in the panel
		Identifiable item = (Identifiable) stack.get(stack.size() - 1);
		// The same item by path only notifies listeners again, without starting a new request.
		if((lastSelection != null) && lastSelection.getPath().equals(item.getPath())) {
			// already got this one...
			notifyChanged();
			return;
		} else {
			lastSelection = item;		
		}
		
		
		IdListRequestRunner inferencing = new IdListRequestRunner(stack);
		searchRequest = inferencing.run().addListener(new ResultUpdateHandler(this, stack));
	     
	}

	/**
	 * Gives each active filter the query text of everything except itself. The base text gets the
	 * text clause appended only when both are non-blank, and the other filters' non-blank queries
	 * are joined with " and ". For example, with a blank base and filters A, B and C whose queries
	 * are a, b and c, A gets "b and c", B gets "a and c" and C gets "a and b". The order follows
	 * the set's iteration.
	 */
	private void updateFilterTexts() {
		
		String otherText = searchText;
		String type = buildTextClause();
		if(!Strings.isBlank(otherText) && !Strings.isBlank(type)) {
			otherText += " and " + type;
		}
		
		if(activeFilters != null) {
			Iterator itrSelected = activeFilters.iterator();
			while(itrSelected.hasNext()) {
				SearchFilter sel = (SearchFilter) itrSelected.next();
				String buildText = otherText;
				Iterator itr = activeFilters.iterator();
				while(itr.hasNext()) {
					SearchFilter sf = (SearchFilter) itr.next();
					if(sel == sf) {
						continue;
					}
					String setString =sf.buildQuery();
					if(!Strings.isBlank(setString)) {
						if(Strings.isBlank(buildText)) {
							buildText = setString;
						} else {
							buildText += " and " + setString;
						}
					}
				}
				sel.setText(buildText);
				
			}
		}
		
	}

/**
 * Replaces the combo's items and rebuilds activeFilters from cached filters, but only for the
 * searches now offered. The previous selection is kept if it is still offered; otherwise the first
 * search is chosen and applied. An empty list leaves nothing selected.
 */
void setSearches(List searches) {
		
		XmlTemplate selected = (XmlTemplate) searchCombo.getValue();
		searchCombo.getItems().clear();
		searchCombo.getItems().addAll(searches);
		searchCombo.setPromptText("select a search");
		
		activeFilters = new HashSet();
		
		Iterator itr = searches.iterator();
		while(itr.hasNext()) {
			
			XmlTemplate	s = (XmlTemplate) itr.next();
			
			SearchFilter sf = (SearchFilter) filterCache.get(s);
			if(sf != null) {
				activeFilters.add(sf);
			}
		}
		
		if(!searches.isEmpty()) {
			if((selected != null) && (searches.contains(selected))) {
				searchCombo.setValue(selected);
			
			} else {
				selected = (XmlTemplate) searches.get(0);
				searchCombo.setValue(selected);
				
			}
			// apply the filter for the selected item
			this.selectSearch((XmlTemplate)searchCombo.getValue());
		}
		
	}
		
	/**
	 * A cached filter has its fields cleared so addRow can fill it again. A new filter is
	 * observed, cached and added to activeFilters. In both cases every filter's text is then
	 * recomputed.
	 */
	private SearchFilter filterFor(XmlTemplate st) {
		
		SearchFilter filter = (SearchFilter) filterCache.get(st);
		
		if(filter == null) {
			filter = new SearchFilter();
			filter.addObserver(new FilterChangeListener(this));
			filterCache.put(st, filter);
			activeFilters.add(filter);
		} else {
			filter.clearFields();
		}
		
		updateFilterTexts();
		
		return filter;
	}
	
	void showNoSearches() {
		searchCombo.getItems().clear();
		searchCombo.setPromptText("no searches available");

		// The flag stops anything triggered by the clear from notifying, so listeners hear a
		// single change at the end.
		updating = true;
		clearResults();
		updating = false;
		
		notifyChanged();
	}

	void clearResults() {
		resultsBox.getChildren().clear();
	}
	
	
	
	
	public boolean isDeepSearch() {
		return deepSearch;
	}
	/**
	 * Setting the same value does nothing, so listeners hear only real changes.
	 */
	public void setDeepSearch(boolean deep) {

		if(this.deepSearch == deep) {
			return;
		}
		this.deepSearch = deep;
		
		notifyChanged();
	}
	
	public void addChangeListener(ObjectCallback action) {
		if(changeListeners == null) {
			changeListeners = new ArrayList();
		}
		changeListeners.add(action);
	}

	/**
	 * Filter texts are refreshed before the default clause is rebuilt, and both happen before
	 * listeners run, so listeners see the updated state.
	 */
	void notifyChanged() {
		if(updating) {
			return;
		}
		updateFilterTexts();
		
		// The default clause holds only the filters' part of the query; the text clause is left
		// out.
		queryModel.putDefaultClause(this.buildQuery(false));
		
		if(changeListeners == null) {
			return;
		}
		Iterator itr = changeListeners.iterator();
		while(itr.hasNext()) {
			ObjectCallback l = (ObjectCallback) itr.next();
			l.accept(this);
		}
	}
	
	/**
	 * Joins each filter query that is not null with " and ", then adds the text clause if
	 * requested and present. For example, filter queries x and y with text clause T give "x and y
	 * and T".
	 */
	private String buildQuery(boolean includeText) {
		StringBuilder		b = new StringBuilder();
				
		if(activeFilters != null) {
			Iterator itr = activeFilters.iterator();
			while(itr.hasNext()) {
				SearchFilter sf = (SearchFilter) itr.next();
				String query = sf.buildQuery();
				if(query != null) {
					if(b.length() > 0) {
						b.append(" and ");
					}
					b.append(query);
				}
			}
		}
		
		if(includeText) {
			String type = buildTextClause();
			if(type != null) {
				if(b.length() > 0) {
					b.append(" and ");
				}
				b.append(type);
			}
		}
		
		return b.toString();
		
	}

	public String getQuery() {
		return buildQuery(true);
	}
	
	/**
	 * Returns null for blank text or text the box cannot translate. Quotes are escaped before
	 * translation, and the escaped text is also used for the exact name match. If translate
	 * returns X for the text q, the result is "(mtext X or name = ignore-case('q') or ntext X or
	 * atext X or dtext X)".
	 */
	private String buildTextClause() {
		String query = textField.getText();
		if(Strings.isBlank(query)) {
			return null;
		}
		query = Strings.escapeSingleQuotes(Strings.escapeDoubleQuotes(query));
		 String type = textField.translate(query);
		
		if(type == null) {
			return null;
		}
		
		type = "(mtext " + type + " or name = ignore-case('" + query + "') or ntext " + type + " or atext " + type + " or dtext " + type + ")";
		
		return type;
		
	}
}
