/*
 * Base VBox for the editor of one SearchCriterion2: it holds the criterion, a label and a content
 * node, and when content is set with no label it derives one from the criterion's key. Subclasses
 * supply refresh and setValue.
 */
package app.asset;

import javafx.scene.Parent;
import javafx.scene.layout.VBox;

public abstract class SearchFieldView extends VBox {

    private Parent content;

    private SearchCriterion2 field;

    private String label;

    public SearchFieldView(SearchCriterion2 field) {
        // Assertions
        if (field == null) {
            throw new NullPointerException("field");
        }

        this.field = field;

    }

    
    public SearchCriterion2 getField() {
        return this.field;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setContent(Parent content) {
        this.content = content;
        // A label set earlier is kept; only a missing one is computed.
        if (getLabel() == null) {
            setLabel(computeLabel());
        }
    }

    public abstract void refresh();

    public String computeLabel() {
        // Example: key "@meta/doc:title" drops every @, keeps what follows the last slash or
        // colon, "title", and capitalises it to "Title"; with neither, sep + 1 is 0 and the whole
        // string is kept; an empty remainder makes substring(0, 1) throw
        // StringIndexOutOfBoundsException.
        String result = getField().getKey().replace("@", "");

        // We can have slashes and colons, so pick the last one.
        final int slash = result.lastIndexOf('/');
        final int colon = result.lastIndexOf(":");
        final int sep = Math.max(slash, colon);
        result = result.substring(sep + 1);

        // Capitalize the first letter
        result = result.substring(0, 1).toUpperCase() + result.substring(1);
        return result;
    }

	public abstract void setValue(String value);
}
