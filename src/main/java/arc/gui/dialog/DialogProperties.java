package arc.gui.dialog;

import app.asset.Callback3;
import app.asset.FormNodeBase;
import app.asset.Icons;
import app.asset.ImageSource;
import arc.gui.jfx.widget.scroll.ScrollPolicy;

import javafx.scene.Node;
import javafx.scene.text.Text;
import javafx.stage.Window;

/**
 * What a dialog shows and how: title, content, icon (from the type), buttons, owner and size.
 * {@code DialogWindow.show(DialogProperties)} builds the dialog from it.
 */
public class DialogProperties {

	/**
	 * The kind of dialog, which chooses its icon.
	 */
	public enum Type {
		NONE,
		CONFIRM,
		ERROR
	}

	private final Type type;
	private final String title;
	private final Object content;
	private Window owner;
	/**
	 * Defaults: an "OK" button, no cancel button, 320 by 200, not closable, resizable.
	 */
	private String dismissText = "OK";
	private String cancelText;
	private int width = 320;
	private int height = 200;
	private boolean closable;
	private boolean resizable = true;
	private ScrollPolicy scrollPolicy = ScrollPolicy.NONE;
	private Callback3 listener;

	/**
	 * A dialog without icon whose content is a form panel; the panel's validity enables the
	 * dismiss button.
	 */
	public DialogProperties(String title, FormNodeBase content) {
		this(Type.NONE, title, (Object) content);
	}

	public DialogProperties(Type type, String title, FormNodeBase content) {
		// The Object cast selects the private constructor; without it this call would invoke this
		// same constructor.
		this(type, title, (Object) content);
	}

	public DialogProperties(Type type, String title, Node content) {
		// The cast picks the private constructor, as in the other public constructors.
		this(type, title, (Object) content);
	}

	/**
	 * The message is shown as text.
	 */
	public DialogProperties(Type type, String title, String message) {
		this(type, title, (Object) message);
	}

	private DialogProperties(Type type, String title, Object content) {
		// Null becomes NONE, so the switch in getIcon never gets a null type.
		this.type = type == null ? Type.NONE : type;
		this.title = title;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The content as a node: a form panel's node, the node itself, or a message as text.
	 */
	public Node getContent() {
		// The form panel is checked first; any other content is cast to Node, and null content
		// gives null.
		if (content instanceof FormNodeBase) {
			return ((FormNodeBase) content).getNode();
		}
		if (content instanceof String) {
			// A new Text is made on every call, so each call returns a different node.
			return new Text((String) content);
		}
		return (Node) content;
	}

	/**
	 * The form panel of the content whose validity enables the dismiss button; null when the
	 * content is not a form panel.
	 */
	public FormNodeBase getContentFactory() {
		return content instanceof FormNodeBase ? (FormNodeBase) content : null;
	}

	/**
	 * The icon of the type: a question for CONFIRM, an error sign for ERROR, none for NONE.
	 */
	public ImageSource getIcon() {
		// type is never null here (see the constructor), so the switch cannot throw on it.
		switch (type) {
		case CONFIRM:
			return Icons.QUESTION;
		case ERROR:
			return Icons.ERROR;
		default:
			return null;
		}
	}

	public Window getOwner() {
		return owner;
	}

	public void setOwner(Window owner) {
		this.owner = owner;
	}

	/**
	 * The text of the button that accepts and closes the dialog.
	 */
	public String getDismissText() {
		return dismissText;
	}

	public void setDismissText(String dismissText) {
		this.dismissText = dismissText;
	}

	/**
	 * The text of the cancel button; null for no cancel button.
	 */
	public String getCancelText() {
		return cancelText;
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Values are used as given, without checks.
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public boolean isClosable() {
		return closable;
	}

	public void setClosable(boolean closable) {
		this.closable = closable;
	}

	public boolean isResizable() {
		return resizable;
	}

	public ScrollPolicy getScrollPolicy() {
		return scrollPolicy;
	}

	/**
	 * Told when the dialog is accepted; it reports through the callback whether the dialog may
	 * close.
	 */
	public Callback3 getListener() {
		return listener;
	}

	public void setListener(Callback3 listener) {
		this.listener = listener;
	}
}
