package app.asset;

import javafx.scene.Node;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * Looks up the definition of an XML element or attribute (the node on top of the stack) and
 * hands a short description of it (name, description and instructions) to a consumer, e.g. to
 * show as a tooltip. Nothing is handed on when there is no definition.
 */
class ElementNodeProvider implements DefinitionCallback {

	final ObjectStack stack;
	final DefinitionLookup lookup;
	/**
	 * Set by provide; a definition that arrives while it is null is dropped.
	 */
	private NodeConsumer target;

	/**
	 * @param stack
	 *            the path from the document element to the node; kept as given
	 */
	ElementNodeProvider(ObjectStack stack, DefinitionLookup lookup) {
		this.stack = stack;
		this.lookup = lookup;
	}

	/**
	 * Starts the lookup; the description reaches the target later, on the UI thread.
	 */
	void provide(Object context, NodeConsumer target) {
		// Set before the lookup starts, so the target is in place whenever onDefinition runs.
		this.target = target;
		lookup.lookup(stack, this);
	}

	@Override
	public void onDefinition(ObjectStack stack, ElementDefinition definition) {
		if (definition == null || target == null) {
			return;
		}
		// describe runs inside the UI task, so its nodes are created on the UI thread. The lambda
		// reads target when it runs, so a later provide call redirects a pending result.
		UiThread.execute(() -> target.accept(describe(definition)));
	}

	private static Node describe(ElementDefinition definition) {
		VBox box = new VBox(2);
		Text name = new Text(definition.getName());
		TextStyles.setBold(name);
		box.getChildren().add(name);
		// A missing or empty description or instructions line is left out, so the box holds one to
		// three lines.
		if (Strings.isNotEmpty(definition.getDescription())) {
			box.getChildren().add(new Text(definition.getDescription()));
		}
		if (Strings.isNotEmpty(definition.getInstructions())) {
			Text instructions = new Text(definition.getInstructions());
			TextStyles.setItalic(instructions);
			box.getChildren().add(instructions);
		}
		return box;
	}
}
