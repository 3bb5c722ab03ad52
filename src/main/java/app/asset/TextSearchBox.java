package app.asset;

import arc.gui.jfx.widget.icon.FontAwesomeIcon;
import arc.mf.model.asset.search.TextSearchConfiguration;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;

/**
 * Text field for search input with a clear button.
 */
public class TextSearchBox extends StackPane {

    /** a reference to a close icon **/
    private static final ImageSource closeIcon = FontAwesomeIcon.Icon.CLOSE.image(10, 10);

    /** the search box **/
    SuggestField suggestField;

    /** the search callback **/
    SearchCallback callback;

    /** the configuration controlling the search box **/
    TextSearchConfiguration configuration;

    /**
     * Creates a text search box.
     *
     * @param loader    the data provider
     */
    public TextSearchBox(AbstractLoader loader) {
        // Stacks the suggestion field beneath a clear button that sits in the top-right corner.
        super();

        // Create the searching suggestion field
        suggestField = new SuggestField(loader);
        getChildren().add(suggestField);

        // Lets the field grow when the box is placed in an HBox.
        HBox.setHgrow(suggestField, Priority.ALWAYS);

        // Fire the search action
        suggestField.setOnAction(new SearchActionHandler(this));

        // Listen for width changes
        prefWidthProperty().addListener(new WidthChangeListener2(this));

        // Create the clear button
        buildClearButton();

        // Register for widget field configuration changes
        TextSearchConfiguration.createConfiguration().addListener(new TextSearchConfigListener(this));
    }

    /**
     * Builds the clear button
     */
    private void buildClearButton() {
        // The clear button is half-transparent until hovered; the enter and exit handlers toggle
        // the opacity.
        StackPane clear = new StackPane(closeIcon.createNode());
        clear.setMaxSize(10, 10);
        clear.setPadding(new Insets(2, 2, 2, 2));
        clear.setOpacity(.5);

        StackPane.setAlignment(clear, Pos.TOP_RIGHT);

        clear.setOnMouseReleased(new ClearPressHandler(this, clear));

        clear.setOnMouseExited(new ClearExitHandler(this, clear));

        clear.setOnMouseEntered(new ClearEnterHandler(this, clear));

        getChildren().add(clear);
    }

    /**
     * Configures the text search box
     * @param configuration the configuration
     */
    void configure(TextSearchConfiguration configuration) {
        // Save the configuration for later
        this.configuration = configuration;

        // Update the search field
        UiThread.runLater("Configuring text search", new SearchConfigUpdater(this));
    }

    /**
     * Clears the text field.
     */
    void refreshText() {
        // The text is cleared even when no callback is set; only the notification is skipped.
        suggestField.clear();

        if (this.callback == null) {
            return;
        }

        // Broadcast the cleared type
        Log.runTask("Notifying of change in text search", new ChangeNotifier(this));
    }

    /**
     * Notifies the callback of a text change.
     */
    void notifyChange() {
        if (this.callback == null) {
            return;
        }

        // Broadcast the change
        Log.runTask("Notifying of change in text search", new TextChangeNotifier(this));
    }

    /**
     * Register the callback if one is known.
     * @param callback the callback
     */
    public void setListener(SearchCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets the search field prompt text.
     * @param text the prompt text
     */
    public void setPromptText(String text) {
        if (text != null) {
            suggestField.promptTextProperty().set(text);
        }
    }

    /**
     * Sets how many characters must be typed before suggestions are offered.
     *
     * @param minChars the minimum number of characters
     */
    public void setMinChars(int minChars) {
        suggestField.setMinChars(minChars);
    }

    /**
     * @return the suggestion field text
     */
    public String getText() {
        return suggestField.getText();
    }

    /**
     * Formats the text using the search configuration.
     * @param text the text
     * @return the formatted text
     */
    public String translate(String text) {
        // Throws NullPointerException if called before any configuration has arrived.
        return configuration.describe(text);
    }
}
