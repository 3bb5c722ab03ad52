/*
 * Text field that shows matching suggestions in a popup menu below it as the user types. Text
 * changes go through SuggestTextListener to updateSuggestions; with a loader, a task runs search,
 * which shows a searching prompt and asks the loader for one page whose results return through
 * SuggestResultHandler to showSuggestions. Without a loader, entries are taken from the local
 * sorted set by prefix. Any focus change hides the popup, and Enter fires an ActionEvent.
 */
package app.asset;

import java.util.LinkedList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javafx.geometry.Side;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

/**
 * Textfield with suggest prompt.
 */
public class SuggestField extends TextField {

    /**
     * Sorted local entries; a prefix query is a subSet range over this order.
     */
    private final SortedSet suggestions;
    ContextMenu popup;

    /**
     * Upper limit on the menu entries built by showSuggestions.
     */
    int maxSuggestions = 10;

    // loader used to search suggestion items
    AbstractLoader loader;

    // flag for asynchronous loading
    private boolean asyncLoad;
    // search options
    private int pageSize;
    private long minValue;
    private long maxValue;
    private boolean exactMatch;
    private int minChars;

    // suppress all the searching action
    boolean suppressSearch;
    // event listening enabled
    boolean listening;

    /**
     * A null loader leaves the field as the no-argument constructor made it: local suggestions and
     * listening false, so SuggestTextListener does nothing.
     */
    public SuggestField(AbstractLoader loader) {
        this();

        if (loader == null) {
            return;
        }
        // async loading
        this.loader = loader;
        asyncLoad = true;

        // default search options
        exactMatch = true;
        pageSize = 10;
        minValue = Long.MAX_VALUE;
        maxValue = Long.MAX_VALUE;

        listening = true;
    }

    public SuggestField() {
        minChars = 1;
        suggestions = new TreeSet();
        popup = new ContextMenu();

        textProperty().addListener(new SuggestTextListener(this));
        focusedProperty().addListener(new FocusHideListener(this));
        setOnKeyReleased(new EnterKeyHandler(this));
    }

    /**
     * Get suggestions for current textfield content.
     */
    void updateSuggestions() {
        if (asyncLoad) {
            Log.runTask("Loading suggestions", new SuggestLoadTask(this));
            return;
        }

        List entries = new LinkedList();
        // The range from the text up to the text followed by Character.MAX_VALUE holds the entries
        // that start with the text; for "ab", "abc" is inside and "ac" is not.
        entries.addAll(suggestions.subSet(getText(), getText() + Character.MAX_VALUE));

        // The test is on the whole set, not on the matches, so an empty match list still shows the
        // "no suggestions" item.
        if (suggestions.size() > 0) {

            showSuggestions(entries);

            if (!popup.isShowing()) {
                showPopup();
            }
        }
        else {
            popup.hide();
        }
    }

    /**
     * Perform search to get suggestion items.
     */
    protected void search() {
        String keywords = getText();
        // Text shorter than minChars, 1 by default, skips the search and leaves the popup as it
        // was.
        if (keywords.length() < minChars) {
            return;
        }

        showSearching();

        // search
        PrefixFilter filter = new PrefixFilter(keywords, exactMatch, minValue, maxValue);
        loader.load(filter, 0, pageSize, new SuggestResultHandler(this));
    }

    /**
     * Show prompt for searching task.
     */
    private void showSearching() {
        Label searchLabel = new Label("searching ...");
        TextStyles.setTextColor(searchLabel, ColorPalette.HINT);
        CustomMenuItem searchPrompt = new CustomMenuItem(searchLabel, true);

        popup.getItems().clear();
        popup.getItems().add(searchPrompt);

        showPopup();
    }

    void showPopup() {
        popup.show(this, Side.BOTTOM, 0, 0);
    }

    /**
     * Generate suggestion menu items.
     * @param matches suggestion entries
     */
    void showSuggestions(List matches) {
        List menuItems = new LinkedList();
        if (CollectionUtils.isNullOrEmpty(matches)) {
            Label noneLabel = new Label("no suggestions");
            TextStyles.setTextColor(noneLabel, ColorPalette.HINT);
            CustomMenuItem noSuggestion = new CustomMenuItem(noneLabel, true);
            noSuggestion.setOnAction(new HideOnAction(this));
            menuItems.add(noSuggestion);
        }
        else {
            // Example: 25 matches with maxSuggestions 10 give ten items, each with a
            // MenuItemSelectHandler for its own text.
            int count = Math.min(matches.size(), maxSuggestions);
            for (int i=0; i < count; i++) {
                String match = (String) matches.get(i);
                Label entryLabel = new Label(match);

                CustomMenuItem item = new CustomMenuItem(entryLabel, true);
                item.setOnAction(new MenuItemSelectHandler(this, match));
                menuItems.add(item);
            }
        }

        popup.getItems().clear();
        popup.getItems().addAll(menuItems);
    }

    public void setMinChars(int minChars) {
        this.minChars = minChars;
    }

    /**
     * Set listening flag. True to listen to textfield actions.
     */
    public void setListening(boolean listening) {
        this.listening = listening;
    }
}
