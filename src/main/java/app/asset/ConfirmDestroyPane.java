/*
 * Builds the confirmation content shown before items are destroyed, and carries out the
 * destruction when accepted. The constructor lays out a bold heading with the count and type name,
 * a scrolling list of item identities and an error icon. When child items are given, it also adds
 * a bordered status bar and starts a TaskRunner3 over them, registering it as an action. accept
 * resolves each item through DestroyItemAction and reports the combined outcome to the completion
 * callback through DestroyResultHandler.
 */
package app.asset;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class ConfirmDestroyPane extends FormNodeBase implements Callback3 {

	private Node node;
	private List items;
	
	
	public ConfirmDestroyPane(List items, List childItems) {
		super();
		this.items = items;
		
		// For example, three items whose type name is "Folder" give "Confirm destruction of 3
		// folder(s):".
		Text choices = new Text("Confirm destruction of " 
				+ items.size() 
				+ " " 
				+ describeItems(items, true) 
				+ ":\n");
		Font chosenFont= Font.font(null, FontWeight.BOLD, 11);
		choices.setFont(chosenFont);
		
		Text names = new Text(describeNames(items));
		Font chosenFont2= Font.font(11);
		names.setFont(chosenFont2);
		
		TextFlow flow = new TextFlow(choices, names);
		
		HBox	box = new HBox(10);
		box.setPrefWidth(320);
		box.setMaxHeight(160);
		
		FitPane icon = new FitPane(Icons.ERROR_ALT, 32, 32);
		icon.setMinWidth(32);
		icon.setMaxWidth(32);
		box.getChildren().add(icon);
		
		
		ScrollPane mlScroll = new ScrollPane(flow);
		LayoutUtils.wrapMargin(mlScroll, 5);
		LayoutUtils.wrapPadding(mlScroll, 5);
		LayoutUtils.setPaddingBottom(mlScroll, 1);
		LayoutUtils.setPaddingRight(mlScroll, 1);
		
		mlScroll.setPrefHeight(120);
		box.getChildren().add(mlScroll);
		
		// With no child items the row is the whole node; otherwise the row is wrapped in a column
		// with a status bar beneath it.
		if(CollectionUtils.isNullOrEmpty(childItems)) {
			node = box;
		} else {
			VBox	outbox	= new VBox();
			outbox.setSpacing(10);
			LayoutUtils.wrapMargin((Node) outbox, 10);
			outbox.getChildren().add(box);
				
			StatusBar	msgLabel = new StatusBar();
			BorderStroke borderStroke = new BorderStroke(ColorConverter.toColor(ColorPalette.GRAY_221), BorderStrokeStyle.SOLID, new CornerRadii(0), BorderStroke.THIN);
			Border	border = new Border(borderStroke);
			msgLabel.setBorder(border);
			
			outbox.getChildren().add(msgLabel);
			
			// The runner reports to the status bar. It is started here, while the pane is being
			// built, and is also registered with addAction.
			TaskRunner3	runner = new TaskRunner3(msgLabel, childItems);
 
			runner.run();
			addAction(runner);
			
			node = outbox;
		}		
	}
	
	protected List getItems() {
		return items;
	}

	/**
	 * The type name comes from the first item only, and an empty list fails at get(0). "(s)" is
	 * added only when add is true and there is more than one item.
	 */
	private static String describeItems(List items, boolean add) {
		String nstr = ((NamedObject)items.get(0)).typeName().toLowerCase();
		if(items.size() > 1 && add) {
			nstr += "(s)";
		}
		
		return nstr;
		
	}

	
	
	/**
	 * Each identity goes on its own tab-indented line with no trailing newline, so items A and B
	 * give "\tA\n\tB".
	 */
	private static String describeNames(List items) {
		StringBuffer	buf = new StringBuffer();
		
		for(int i=0; i<items.size(); i++) {
			if(i> 0) {
				buf.append("\n");
			}
			buf.append("\t" + ((NamedObject)items.get(i)).identity());
		}
		
		return buf.toString();
	}

	@Override
	public Node getNode() {
		return node;
	}

	@Override
	public void accept(ResultCallback2 completion) {
		
		// Each item's value is executed by DestroyItemAction, and DestroyResultHandler maps the
		// overall result to true or false for completion.
		NamedObject.resolveAllWith(items, new DestroyItemAction(this), new DestroyResultHandler(this, completion));
		
	}
	

}
