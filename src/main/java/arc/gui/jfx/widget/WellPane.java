/*
 * A StackPane drawn as a padded panel with a light gray rounded border and a background set by
 * style, optionally holding one Text. The constructors apply the style first and then add the
 * label; blank text adds no child. INFO gives a brightened info background and italic,
 * info-colored text, while NORMAL uses a fixed light gray fill and plain text.
 */
package arc.gui.jfx.widget;

import app.asset.ColorConverter;
import app.asset.ColorPalette;
import app.asset.Strings;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.Text;

/**
 * A well or well panel, a panel with a gray border and background and styled
 * text.
 * 
 */
public class WellPane extends StackPane {

	public WellPane() {
		applyStyle(WellPane.WellPaneStyle.NORMAL);
	}

	public WellPane(String text, WellPane.WellPaneStyle style) {
		applyStyle(style);
		addNode(createLabel(text, style));
	}

	private Node createLabel(String text, WellPane.WellPaneStyle style) {
		// A null return here is skipped by addNode, so the pane stays empty.
		if (Strings.isBlank(text))
			return null;
		Text t = new Text(text);
		if (style.equals(WellPane.WellPaneStyle.INFO)) {
			// The text is italic at the default font size; NORMAL text keeps Text's default font
			// and fill.
			t.setFont(javafx.scene.text.Font.font(null, FontPosture.ITALIC, Font.getDefault().getSize()));
			t.setFill(ColorConverter.toColor(ColorPalette.INFO_TEXT));
		}
		return t;
	}

	private void addNode(Node node) {
		if (node != null)
			getChildren().add(node);
	}

	private void applyStyle(WellPane.WellPaneStyle style) {
		// The padding and the 2-pixel gray border with 4-pixel corners are the same for every
		// style; only the background differs.
		setPadding(new Insets(10, 15, 10, 15));
		setBorder(new Border(
				new BorderStroke[] {
						new BorderStroke(Color.rgb(227, 227, 227),
								BorderStrokeStyle.SOLID, new CornerRadii(4),
								new BorderWidths(2)) }));

		switch (style) {

		case INFO: {
			setBackground(new Background(
					new BackgroundFill[] {
							new BackgroundFill(ColorConverter.toColor(ColorPalette.INFO_BACKGROUND).brighter(), new CornerRadii(4), Insets.EMPTY) }));
			break;
		}

		case NORMAL: {
			setBackground(new Background(
					new BackgroundFill[] {
							new BackgroundFill(Color.rgb(245, 245, 245), new CornerRadii(4), Insets.EMPTY) }));
			break;
		}

		}
	}

	public enum WellPaneStyle {

		INFO, NORMAL;

	}
}
