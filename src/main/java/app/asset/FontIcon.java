/*
 * Draws one FontAwesome glyph as a text node padded inside an HBox and serves as its own image
 * source. The font is loaded once when the class initializes, the constructor builds the text node
 * with the optional color and effect, and copy rebuilds an equal icon from the stored glyph,
 * sizes, color and effect.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.effect.Effect;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

public class FontIcon extends Region implements ImageSource {

    private ColorSpec color;
    private Effect effect;
    private int size;
    private int fontSize;
    private String glyph;
    private Text text;

    static {
        // Loading the bundled font file registers the FontAwesome family, so the Font created by
        // name in the constructor can be found.
        String fontContent = FontIcon.class.getResource("/resources/fonts/fontawesome-webfont.ttf").toExternalForm();
        Font.loadFont(fontContent, 12.0);
    }

    public FontIcon(String glyph, int size, int fontSize) {
        this(glyph, size, fontSize, null, null);
    }

    public FontIcon(String glyph, int size, int fontSize, ColorSpec color, Effect effect) {
        this.glyph = glyph;
        this.size = size;
        this.fontSize = fontSize;
        this.color = color;
        this.effect = effect;

        HBox hBox = new HBox();
        text = new Text(this.glyph);
        text.setFont(new Font("FontAwesome", this.fontSize));
        if (this.color != null) {
            text.setFill(ColorConverter.toColor(this.color));
        }
        if (this.effect != null) {
            text.setEffect(this.effect);
        }
        hBox.getChildren().add(text);
        LayoutUtils.wrapPadding(hBox, 2.0);
        getChildren().add(hBox);
    }

    public void setColor(ColorSpec color) {
        TextStyles.setTextColor(text, color);
    }

    @Override
    public String getType() {
        return null;
    }

    /**
     * Returns this region itself, and a JavaFX node can have only one parent, so a second
     * placement needs copy.
     */
    @Override
    public Node createNode() {
        return this;
    }

    @Override
    public FontIcon copy() {
        return new FontIcon(glyph, size, fontSize, color, effect);
    }

    @Override
    public int getIconWidth() {
        return size;
    }

    @Override
    public int getIconHeight() {
        return fontSize;
    }
}
