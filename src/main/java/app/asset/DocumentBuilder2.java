/*
 * Builds a vertical JavaFX layout from child node suppliers and applies optional padding and a
 * text style when the node is requested. It also exposes string-array constants naming document
 * tags and, through TableStyleNames, table tags.
 */
package app.asset;

import arc.gui.document.TextStyle;

import java.util.List;
import java.util.Vector;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.VBox;

public class DocumentBuilder2 implements NodeSupplier {

    public static final String[] TAGS_DOCUMENT=new String[] {"document"};
    public static final String[] TAGS_TITLE=new String[] {"document.title"};
    public static final String[] TAGS_HEADING=new String[] {"document.heading"};
    public static final String[] TAGS_PARAGRAPH=new String[] {"document.paragraph"};
    public static final String[] TAGS_BODY=new String[] {"document.body"};
    public static final String[] TAGS_DEFINITION=new String[] {"document.definition"};
    public static final String[] TAGS_GROUP_A=TableStyleNames.TABLE_NAMES;
    public static final String[] TAGS_GROUP_B=TableStyleNames.TABLE_LABEL_NAMES;
    public static final String[] TAGS_GROUP_C=TableStyleNames.TABLE_VALUE_NAMES;

    /**
     * Holds each added supplier in add order, next to the VBox child built from it.
     */
    private List children = new Vector();
    private TextStyle textStyle;
    private Insets padding;
    /**
     * Created once in the constructor, so each getNode call returns the same VBox.
     */
    private VBox container;

    public DocumentBuilder2(TextStyle textStyle) {
        this.textStyle=textStyle;
        this.padding=null;
        this.container = new VBox();
    }

    public void setPadding(int gap) {
        setPadding(new Insets(gap));
    }

    public void setPadding(Insets padding) {
        this.padding=padding;
    }

    /**
     * A section is a DocumentBuilder with no text style, added like any other child and returned
     * so the caller can fill it.
     */
    public DocumentBuilder addSection() {
        DocumentBuilder section = new DocumentBuilder(null);
        addItem(section);
        return section;
    }

    public void addItem(NodeSupplier item) {
        children.add(item);
        // The item's node is fetched at add time, so it must already be buildable when added.
        container.getChildren().add(item.getNode());
    }

    @Override
    public Node getNode() {
        // Padding and style are applied when the node is requested, not when they are set, so set
        // them before calling getNode.
        if (padding!=null) {
            LayoutUtils.wrapMargin(container, padding);
        }
        if (textStyle!=null) {
            textStyle.applyTo(container);
        }
        return container;
    }

}
