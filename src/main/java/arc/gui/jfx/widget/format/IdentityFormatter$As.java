package arc.gui.jfx.widget.format;

import javafx.scene.text.Text;

public enum IdentityFormatter$As {

	TEXT, HTML;

	/**
	 * All three branches set the same plain text, so HTML mode does not render markup.
	 */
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
