/*
 * Renders any value as a JavaFX Text of its toString form, joining a Collection's elements with ",
 * " in TEXT mode and "<br/>" in HTML mode. Both modes then set the result as plain text.
 */
package arc.gui.jfx.widget.format;

import app.asset.CellRenderer;

import java.util.Collection;

import javafx.scene.Node;
import javafx.scene.text.Text;

public class IdentityFormatter implements CellRenderer {

	public final static IdentityFormatter TEXT_FORMATTER = new IdentityFormatter(IdentityFormatter.As.TEXT);

	public final static IdentityFormatter HTML_FORMATTER = new IdentityFormatter(IdentityFormatter.As.HTML);

	private IdentityFormatter.As mode;

	public IdentityFormatter(IdentityFormatter.As mode) {
		this.mode = mode;
	}

	@Override
	public Node render(Object context, Object value) {
		Text text = new Text();
		// A null value gives an empty Text, and an empty collection leaves s null.
		if (value != null)
			if (value instanceof Collection) {
				String s = null;
				// Each element's toString is called directly, so a null element throws.
				for (Object o : (Collection) value)
					if (s == null)
						s = o.toString();
					else if (mode.equals(IdentityFormatter.As.TEXT))
						s += ", " + o.toString();
					else
						s += "<br/>" + o.toString();
				mode.set(text, s);
			} else
				mode.set(text, value.toString());
		return text;
	}

	public enum As {

		TEXT, HTML;

		public void set(Text text, String value) {
			switch (this) {

			case TEXT: {
				text.setText(value);
				break;
			}

			case HTML: {
				text.setText(value);
				break;
			}

			default: {
				text.setText(value);
				break;
			}

			}
		}

	}
}
