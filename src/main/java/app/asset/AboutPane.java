/*
 * Builds a fixed-size about panel with a logo and text, and shows it in its own modal window. The
 * text is filled in after the panel is built, on the UI thread. When a session is signed in, a
 * server.version request runs first, and its callback passes on the version, or null on error.
 * Otherwise the text is scheduled at once with no server version. fillText appends styled Text
 * nodes to the flow, and the website node gets click and hover handlers.
 */
package app.asset;

import arc.utils.DateTime;

import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.RadialGradient;
import javafx.scene.paint.Stop;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

public class AboutPane extends StackPane {

	public AboutPane(String logoUrl) {

		VBox box = new VBox(25);
		box.setMinSize(600, 400);
		box.setMaxSize(600, 400);
		box.setPadding(new Insets(25, 15, 15, 30));
		// The gradient background set further down replaces this flat colour fill, so only the
		// gradient is shown.
		box.setBackground(new Background(new BackgroundFill(Color.rgb(241, 93, 34), CornerRadii.EMPTY, Insets.EMPTY)));

		DropShadow ds = new DropShadow();
		ds.setOffsetY(8.0f);
		ds.setOffsetX(8.0f);
		ds.setColor(Color.rgb(40, 40, 40, 0.4));
		box.setEffect(ds);

		// Proportional gradient centred at 0.2 and 0.1 of the box, with a radius of the full box
		// size. It runs from 40% black at stop 0.0 to opaque black at stop 1.0, so it darkens away
		// from the top-left.
		RadialGradient gradient = new RadialGradient(
				0.0, 0.0, 0.2, 0.1, 1.0, true, CycleMethod.NO_CYCLE,
				new Stop[] { new Stop(1.0, Color.BLACK), new Stop(0.0, Color.rgb(0, 0, 0, 0.4)), });
		box.setBackground(new Background(new BackgroundFill(gradient, null, Insets.EMPTY)));

		// image
		Image image = new Image(logoUrl, 280, 260, true, true);
		ImageView icon = new ImageView(image);
		icon.setOpacity(0.9);
		box.getChildren().add(icon);

		// about text
		TextFlow flow = new TextFlow();

		// Both branches leave the flow empty for now, so the panel appears first and its text is
		// added later by fillText through scheduleText.
		if (SessionManager.isAuthenticated())
			loadServerVersion(flow);
		else
			scheduleText(null, flow);

		box.getChildren().add(flow);
		this.getChildren().add(box);
	}

	public static void show(String logoUrl, Window owner) {
		Stage stage = new Stage();
		// WINDOW_MODAL blocks input only to the owner window, while other application windows stay
		// usable.
		stage.initModality(Modality.WINDOW_MODAL);
		stage.setTitle("About");
		stage.setResizable(false);
		stage.initOwner(owner);
		stage.setScene(new Scene(new AboutPane(logoUrl)));
		stage.show();
	}

	private static void loadServerVersion(TextFlow flow) {
		RequestTask serviceTask = new RequestTask("server.version");
		serviceTask.setResultHandler(new VersionCallback(flow));
		serviceTask.submit();
	}

	/**
	 * Posting through UiThread means the flow is changed on the UI thread, even when this is
	 * called from the request callback on an executor thread.
	 */
	static void scheduleText(final String serverVersion, final TextFlow flow) {
		UiThread.runLater(new AboutTextTask(serverVersion, flow));
	}

	/**
	 * Appends to the flow's existing children without clearing them. A null serverVersion leaves
	 * out the server line.
	 */
	static void fillText(String serverVersion, TextFlow flow) {

		List<Node> text = flow.getChildren();
		text.add(text("Operating System for META"));
		text.add(text("+", Color.rgb(241, 93, 34), FontWeight.BOLD));
		text.add(text("DATA\n\n"));

		text.add(text("This system is using the "));
		text.add(text("Mediaflux\u00AE", Color.rgb(241, 93, 34), FontWeight.BOLD));
		text.add(text(" operating system, powered by "));
		text.add(text("XODB\u00AE", Color.rgb(241, 93, 34), FontWeight.BOLD));
		text.add(text(" database engine.\n\n"));

		StringBuilder sb = new StringBuilder();
		sb.append("Desktop version: " + MainApp.getVersion());
		String t = MainApp.getBuildTime();
		// With no build time, the line ends right after the version. Otherwise it becomes, for
		// example, "Desktop version: V   built: T".
		if (t == null) {
			sb.append("\n");
		} else {
			sb.append("   built: " + t + "\n");
		}
		if (serverVersion != null)
			sb.append("Server version: " + serverVersion + "\n");

		sb.append("\n\u00A9 Copyright 2002-" + DateTime.currentYear() + " Sample Software Company.\n");
		sb.append("All Rights Reserved\n");

		sb.append("\n");
		sb.append(
				"Mediaflux is a registered trademark and trademark of Sample Software Company in the United States and a trademark in Australia.\n");
		sb.append("XODB is trademark of Sample Software Company.\n");

		sb.append("\n");
		sb.append("For information and support, visit:\n");
		// The trailing tab indents the link node that follows on the same line.
		sb.append("\t");
		text.add(text(sb.toString()));

		Text website = text("http://www.vendor.example", Color.rgb(241, 93, 34), FontWeight.BOLD);
		website.setOnMouseClicked(new WebsiteClickHandler());
		website.setOnMouseEntered(new LinkHoverOnHandler(website));
		website.setOnMouseExited(new LinkHoverOffHandler(website));
		text.add(website);
	}

	private static Text text(String s) {
		return text(s, null, null);
	}

	/**
	 * A null colour falls back to silver, and a null weight keeps the default font. Font.font with
	 * a null family and a negative size keeps the default family and size, changing only the
	 * weight.
	 */
	private static Text text(String s, Color color, FontWeight weight) {
		Text text = new Text(s);

		if (color == null) {
			text.setFill(Color.SILVER);
		} else {
			text.setFill(color);
		}

		if (weight != null) {
			text.setFont(Font.font(null, weight, -1));
		}

		return text;
	}

}
