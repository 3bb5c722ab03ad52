package app.asset;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * The content of a list dialog: it lists the objects and, when the dialog is accepted, runs the
 * action on them.
 */
public abstract class ListActionBase implements NodeProvider, Callback3 {

	private final List items;
	private final List targets;
	private VBox node;

	/**
	 * @param items
	 *            the objects the action runs on
	 * @param targets
	 *            the objects listed to the user
	 */
	protected ListActionBase(List items, List targets) {
		this.items = items;
		this.targets = targets;
	}

	public List getItems() {
		return items;
	}

	/**
	 * Runs the action; the callback is told whether it succeeded.
	 */
	public abstract void execute(ResultCallback2 callback);

	@Override
	public void accept(ResultCallback2 callback) {
		execute(callback);
	}

	@Override
	public Node getNode() {
		// The node is built on the first call only, so later changes to the lists are not shown.
		if (node == null) {
			node = new VBox(4);
			// With no targets, the items themselves are listed.
			List shown = targets == null ? items : targets;
			int count = shown == null ? 0 : shown.size();
			// The header uses the singular for exactly one object.
			Text header = new Text(count == 1 ? "1 item:" : count + " items:");
			TextStyles.setBold(header);
			node.getChildren().add(header);
			if (shown != null) {
				for (Object o : shown) {
					// Objects that are not NamedObjects show their toString, and null shows as
					// "null".
					String name = o instanceof NamedObject ? ((NamedObject) o).identity() : String.valueOf(o);
					node.getChildren().add(new Text(name));
				}
			}
		}
		return node;
	}
}
