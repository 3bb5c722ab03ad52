/*
 * Horizontal box that shows an icon beside a text label, 10 pixels apart. Update replaces both,
 * and the font size and color setters act only on the text.
 */
package app.asset;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

public class IconTextBox extends HBox {

    private FitPane imagePane;
    private Text text;

    public IconTextBox(final int imageSize, final int leftMargin) {
        super();
        setSpacing(10D);
        // The icon pane starts blank and square, imageSize by imageSize, until update supplies an
        // image.
        imagePane = new FitPane(Icons.BLANK, imageSize, imageSize);
        text = new Text();
        final ObservableList observablelist = getChildren();
        observablelist.add(imagePane);
        observablelist.add(text);
        // The whole box is wrapped with the given left margin, converted to a double.
        LayoutUtils.wrapMargin((Node) this, (double) leftMargin);
    }

    public void setFontSize(final int size) {
        TextStyles.setFontSize(text, size);
    }

    public void setTextColor(final ColorSpec spec) {
        TextStyles.setTextColor(text, spec);
    }

    public void update(final ImageSource icon, final String label) {
        imagePane.setContent(icon);
        text.setText(label);
    }
}
