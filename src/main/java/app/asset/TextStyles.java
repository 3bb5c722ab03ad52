/*
 * Sets font, color, alignment and underline on text-bearing JavaFX nodes. Typed overloads act on
 * Text, Label or TextInputControl and ignore null; Object and Node overloads dispatch on the
 * runtime type, some unwrapping a NodeSupplier2 through createNode first, and ignore any other
 * type. Every font setter builds a fresh Font rather than altering the current one, so attributes
 * not passed fall back to JavaFX defaults.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextInputControl;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

/**
 * Collection of style helper methods for text.
 *
 */
public class TextStyles {

	/**
	 * Font.font with only a family uses the default size, so an earlier size, weight or posture is
	 * lost.
	 */
	public static void setFontFamily(Text t, String fontFamily) {
		if (t != null) {
			t.setFont(Font.font(fontFamily));
		}
	}

	public static void setFontFamily(TextInputControl comp, String fontFamily) {
		if (comp != null) {
			comp.setFont(Font.font(fontFamily));
		}
	}

	public static void setFontFamily(Label comp, String fontFamily) {
		if (comp != null) {
			comp.setFont(Font.font(fontFamily));
		}
	}

	public static void setFontFamily(Object node, String fontFamily) {
		if (node == null) {
			return;
		}
		// Checked before the node types, so an object that is both a supplier and a Text is styled
		// through the node createNode returns.
		if (node instanceof NodeSupplier2) {
			setFontFamily(((NodeSupplier2) node).createNode(), fontFamily);
			return;
		}
		if (node instanceof Text) {
			setFontFamily((Text) node, fontFamily);
			return;
		}
		if (node instanceof TextInputControl) {
			setFontFamily((TextInputControl) node, fontFamily);
			return;
		}
		if (node instanceof Label) {
			setFontFamily((Label) node, fontFamily);
			return;
		}
	}

	/**
	 * new Font(size) keeps only the size; the family returns to the default.
	 */
	public static void setFontSize(Text t, double fontSize) {
		if (t != null) {
			t.setFont(new Font(fontSize));
		}
	}

	public static void setFontSize(TextInputControl comp, double fontSize) {
		if (comp != null) {
			comp.setFont(new Font(fontSize));
		}
	}

	public static void setFontSize(Label comp, double fontSize) {
		if (comp != null) {
			comp.setFont(new Font(fontSize));
		}
	}

	/**
	 * Same dispatch order as setFontFamily(Object); e.g. a TextField matches as a TextInputControl
	 * and gets a default-family font at the given size.
	 */
	public static void setFontSize(Object t, double fontSize) {
		if (t == null) {
			return;
		}
		if (t instanceof NodeSupplier2) {
			setFontSize(((NodeSupplier2) t).createNode(), fontSize);
			return;
		}
		if (t instanceof Text) {
			setFontSize((Text) t, fontSize);
			return;
		}
		if (t instanceof TextInputControl) {
			setFontSize((TextInputControl) t, fontSize);
			return;
		}
		if (t instanceof Label) {
			setFontSize((Label) t, fontSize);
			return;
		}
	}

	public static void setBold(Text textView) {
		setFontWeight(textView, FontWeight.BOLD);
	}

	public static void setBold(Label label) {
		setFontWeight(label, FontWeight.BOLD);
	}

	public static void setBold(TextInputControl textInput) {
		setFontWeight(textInput, FontWeight.BOLD);
	}

	/**
	 * Size -1 asks Font.font for the default size and the null family for the default family, so
	 * only the weight survives.
	 */
	public static void setFontWeight(Text textView, FontWeight fontWeight) {
		if (textView != null) {
			textView.setFont(Font.font(null, fontWeight, -1));
		}
	}

	public static void setFontWeight(TextInputControl textView,
					FontWeight fontWeight) {
		if (textView != null) {
			textView.setFont(Font.font(null, fontWeight, -1));
		}
	}

	public static void setFontWeight(Label label, FontWeight fontWeight) {
		if (label != null) {
			label.setFont(Font.font(null, fontWeight, -1));
		}
	}

	/**
	 * Has no NodeSupplier2 branch, so suppliers are ignored here, as are other node types.
	 */
	public static void setBold(Object node) {
		if (node == null) {
			return;
		}
		if (node instanceof Text) {
			setBold((Text) node);
			return;
		}
		if (node instanceof TextInputControl) {
			setBold((TextInputControl) node);
			return;
		}
		if (node instanceof Label) {
			setBold((Label) node);
			return;
		}
	}

	/**
	 * Ends with a default-family, default-size italic font, dropping any bold weight set earlier.
	 */
	public static void setItalic(Text textView) {
		if (textView != null) {
			textView.setFont(Font.font(null, FontPosture.ITALIC, -1));
		}
		setFontPosture(textView, FontPosture.ITALIC);
	}

	public static void setItalic(Label label) {
		if (label != null) {
			label.setFont(Font.font(null, FontPosture.ITALIC, -1));
		}
		setFontPosture(label, FontPosture.ITALIC);
	}

	public static void setItalic(TextInputControl textInput) {
		if (textInput != null) {
			textInput.setFont(Font.font(null, FontPosture.ITALIC, -1));
		}
		setFontPosture(textInput, FontPosture.ITALIC);
	}

	/**
	 * Italic posture with default family and size; the weight falls back to normal.
	 */
	public static void setFontPosture(TextInputControl textInput,
					FontPosture italic) {
		if (textInput != null) {
			textInput.setFont(Font.font(null, italic, -1));
		}
	}

	public static void setFontPosture(Label label, FontPosture italic) {
		if (label != null) {
			label.setFont(Font.font(null, italic, -1));
		}
	}

	public static void setFontPosture(Text textView, FontPosture italic) {
		if (textView != null) {
			textView.setFont(Font.font(null, italic, -1));
		}
	}

	/**
	 * Dispatches like setBold(Object): Text, then TextInputControl, then Label; suppliers and
	 * other types are ignored.
	 */
	public static void setItalic(Object node) {
		if (node == null) {
			return;
		}
		if (node instanceof Text) {
			setItalic((Text) node);
			return;
		}
		if (node instanceof TextInputControl) {
			setItalic((TextInputControl) node);
			return;
		}
		if (node instanceof Label) {
			setItalic((Label) node);
			return;
		}
	}

	public static void setUnderline(Text textView) {
		if (textView != null) {
			textView.setUnderline(true);
		}
	}

	public static void setUnderline(Label label) {
		if (label != null) {
			label.setUnderline(true);
		}
	}

	/**
	 * Only Text and Label are handled; text input controls and other nodes are ignored.
	 */
	public static void setUnderline(Object node) {
		if (node == null) {
			return;
		}
		if (node instanceof Text) {
			setUnderline((Text) node);
			return;
		}
		if (node instanceof Label) {
			setUnderline((Label) node);
			return;
		}
	}

	public static void applyFont(Text comp, String fontFamily, double fontSize,
					FontWeight fontWeight, FontPosture fontPosture,
					ColorSpec foreground) {
		if (comp == null) {
			return;
		}
		// Null family, weight or posture and a negative size fall back to JavaFX defaults; e.g.
		// null family, BOLD and size 12 give a bold 12-point default font.
		comp.setFont(Font.font(fontFamily, fontWeight, fontPosture, fontSize));
		// A null foreground leaves the current fill untouched rather than clearing it.
		if (foreground != null) {
			comp.setFill(ColorConverter.toColor(foreground));
		}
	}

	public static void applyFont(Label comp, String fontFamily,
					double fontSize, FontWeight fontWeight,
					FontPosture fontPosture, ColorSpec foreground) {
		if (comp == null) {
			return;
		}
		comp.setFont(Font.font(fontFamily, fontWeight, fontPosture, fontSize));
		if (foreground != null) {
			comp.setTextFill(ColorConverter.toColor(foreground));
		}
	}

	/**
	 * A null color converts to a null fill, which is passed on as is.
	 */
	public static void setTextColor(Node labelProvider, ColorSpec color) {
		setTextFill(labelProvider, ColorConverter.toColor(color));
	}

	public static void setTextColor(NodeSupplier2 labelProvider, ColorSpec color) {
		setTextFill(labelProvider, ColorConverter.toColor(color));
	}

	public static void setTextFill(NodeSupplier2 labelProvider, Paint fill) {
		if (labelProvider == null) {
			return;
		}
		setTextFill(labelProvider.createNode(), fill);
	}

	public static void setTextFill(Node comp, Paint fill) {
		if (comp == null) {
			return;
		}
		// A Node that also implements NodeSupplier2 is styled through the node it creates, not
		// through itself.
		if (comp instanceof NodeSupplier2) {
			setTextFill(((NodeSupplier2) comp).createNode(), fill);
			return;
		}
		// Text takes setFill while Label takes setTextFill; text inputs and other types ignore the
		// fill.
		if (comp instanceof Text) {
			((Text) comp).setFill(fill);
			return;
		}
		if (comp instanceof Label) {
			((Label) comp).setTextFill(fill);
			return;
		}
	}

	public static void applyFont(TextInputControl comp, String fontFamily,
					double fontSize, FontWeight fontWeight,
					FontPosture fontPosture, ColorSpec foreground) {
		if (comp == null) {
			return;
		}
		comp.setFont(Font.font(fontFamily, fontWeight, fontPosture, fontSize));
	}

	/**
	 * Dispatch order is NodeSupplier2, Text, TextInputControl, Label; StyleApplier calls this for
	 * every style, so any matched node gets its font replaced each time.
	 */
	public static void applyFont(Node comp, String fontFamily, double fontSize,
					FontWeight fontWeight, FontPosture fontPosture,
					ColorSpec foreground) {
		if (comp == null) {
			return;
		}
		if (comp instanceof NodeSupplier2) {
			applyFont(((NodeSupplier2) comp).createNode(), fontFamily,
							fontSize, fontWeight, fontPosture, foreground);
			return;
		}
		if (comp instanceof Text) {
			applyFont((Text) comp, fontFamily, fontSize, fontWeight,
							fontPosture, foreground);
			return;
		}
		if (comp instanceof TextInputControl) {
			applyFont((TextInputControl) comp, fontFamily, fontSize, fontWeight,
							fontPosture, foreground);
			return;
		}
		if (comp instanceof Label) {
			applyFont((Label) comp, fontFamily, fontSize, fontWeight,
							fontPosture, foreground);
			return;
		}
	}

	public static void setTextAlignment(Text comp, TextAlignment alignment) {
		if (comp == null) {
			return;
		}
		comp.setTextAlignment(alignment);
	}

	public static void setTextAlignment(Label comp, TextAlignment alignment) {
		if (comp == null) {
			return;
		}
		comp.setTextAlignment(alignment);
	}

	/**
	 * Label is tested before Text; text input controls and other nodes keep their alignment.
	 */
	public static void setTextAlignment(Node node, TextAlignment alignment) {
		if (node == null) {
			return;
		}
		if (node instanceof NodeSupplier2) {
			setTextAlignment(((NodeSupplier2) node).createNode(), alignment);
			return;
		}
		if (node instanceof Label) {
			setTextAlignment((Label) node, alignment);
			return;
		}
		if (node instanceof Text) {
			setTextAlignment((Text) node, alignment);
			return;
		}
	}

}
