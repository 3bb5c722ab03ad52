/*
 * Builds the body of an error dialog for an action that cannot run. A bold "Cannot <action title>"
 * line, naming the current item when there is one, is followed by the action's item identity and
 * the supplied message. The text sits beside a copy of the disabled icon, and getNode returns that
 * row.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class ActionErrorPane extends ActionDialogBase {

	private HBox box;
	
	public ActionErrorPane(Dialog2 action, String text, int width, int height) {
		super(action, text, width, height);
		
		NamedObject item = getItem();
		String		subjectText =  "Cannot " + action.getTitle().toLowerCase();
		if(item != null) {
			subjectText += " " + getItem().identity();
		}
		
		Text subtitle = new Text(subjectText);
		
		TextStyles.setBold(subtitle);
		
		// With an item the message reads ": <identity> <text>"; without one it is just " <text>".
		String actionText = "";
		if(action.getItem() != null) {
			actionText = actionText + ": " + action.getItem().identity();
		} 
		
		actionText += " " + text;
		
		Text		actionSubject = new Text(actionText);
		
		TextFlow	flow = new TextFlow(subtitle, actionSubject);
		// The flow is 50 pixels smaller than the dialog each way, so a 400 by 200 dialog gives a
		// 350 by 150 flow.
		flow.setPrefSize( width - 50, height - 50);
		
		box = new HBox(10);
		box.getChildren().addAll(Icons.DISABLED.copy().createNode(), flow);
		
	}

	@Override
	public Node getNode() {
		return box;
	}
	
}
