package arc.gui.document;

import app.asset.LayoutUtils;

import java.util.EnumSet;
import java.util.Set;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

/**
 * A text style of a document: font styles plus padding and margin around the styled node.
 */
public class TextStyle {

	/**
	 * Font styles that can be added to a text style.
	 */
	public enum Style {
		BOLD,
		ITALIC
	}

	/**
	 * A set, so adding a style twice has no effect.
	 */
	private final Set<Style> styles = EnumSet.noneOf(Style.class);

	/**
	 * -1 means unset.
	 */
	private int paddingTop = -1;
	private int paddingBottom = -1;
	private int paddingLeft = -1;
	private int paddingRight = -1;
	/**
	 * Only -1 means unset: a margin or padding of 0 still wraps the node.
	 */
	private int margin = -1;

	public TextStyle() {
	}

	/**
	 * A copy of the given style, which later changes to the copy leave alone. A null style gives
	 * an empty style.
	 */
	public TextStyle(TextStyle other) {
		if (other != null) {
			// The styles are copied into this style's own set, so the two don't share it.
			styles.addAll(other.styles);
			paddingTop = other.paddingTop;
			paddingBottom = other.paddingBottom;
			paddingLeft = other.paddingLeft;
			paddingRight = other.paddingRight;
			margin = other.margin;
		}
	}

	public void addStyles(Style... add) {
		for (Style s : add) {
			styles.add(s);
		}
	}

	/**
	 * The same padding on all four sides.
	 */
	public void setPadding(int padding) {
		paddingTop = padding;
		paddingBottom = padding;
		paddingLeft = padding;
		paddingRight = padding;
	}

	public void setPaddingTop(int padding) {
		paddingTop = padding;
	}

	public void setPaddingBottom(int padding) {
		paddingBottom = padding;
	}

	public void setPaddingLeft(int padding) {
		paddingLeft = padding;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	/**
	 * Applies the font styles to a text node (Text, label or text input) and the padding and
	 * margin to the node. A node that can't hold padding is wrapped; the returned node is the one
	 * to put in the layout.
	 */
	public Node applyTo(Node node) {
		if (node == null) {
			return null;
		}
		// With no font styles the font is left alone.
		if (!styles.isEmpty()) {
			applyFont(node);
		}
		Node result = node;
		// Any side set wraps the node; unset sides become 0, e.g. paddingLeft 8 alone gives
		// Insets(0, 0, 0, 8).
		if (hasPadding()) {
			result = LayoutUtils.wrapPadding(result, new Insets(side(paddingTop), side(paddingRight),
					side(paddingBottom), side(paddingLeft)));
		}
		if (margin != -1) {
			// The margin wraps the padding wrapper, so it lies outside the padding.
			result = LayoutUtils.wrapMargin(result, margin);
		}
		return result;
	}

	private boolean hasPadding() {
		return paddingTop != -1 || paddingBottom != -1 || paddingLeft != -1 || paddingRight != -1;
	}

	private static double side(int v) {
		return v == -1 ? 0 : v;
	}

	private void applyFont(Node node) {
		// Weight and posture are both set, so a style with only BOLD also turns an italic font
		// regular.
		FontWeight weight = styles.contains(Style.BOLD) ? FontWeight.BOLD : FontWeight.NORMAL;
		FontPosture posture = styles.contains(Style.ITALIC) ? FontPosture.ITALIC : FontPosture.REGULAR;
		// Other node types keep their font without notice.
		if (node instanceof Text) {
			Text t = (Text) node;
			t.setFont(font(t.getFont(), weight, posture));
		} else if (node instanceof Labeled) {
			Labeled l = (Labeled) node;
			l.setFont(font(l.getFont(), weight, posture));
		} else if (node instanceof TextInputControl) {
			TextInputControl c = (TextInputControl) node;
			c.setFont(font(c.getFont(), weight, posture));
		}
	}

	/**
	 * The current family and size are kept.
	 */
	private static Font font(Font current, FontWeight weight, FontPosture posture) {
		// Without a font the default font's family and size are used.
		Font f = current == null ? Font.getDefault() : current;
		return Font.font(f.getFamily(), weight, posture, f.getSize());
	}
}
