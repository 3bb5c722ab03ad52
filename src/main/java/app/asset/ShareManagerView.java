/*
 * Builds the share manager: a share table on the left and a content pane on the right of a split
 * pane. The shared ShareManager is given both as its sink and view. A ShareListListener on the
 * table turns row events into updates of the pane. The static show and hide methods manage one
 * Stage, created on the first show and reused after that.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.Window;

public class ShareManagerView extends StackPane {

  public ShareManagerView() {

    ContentPane view = new ContentPane();
    view.setMinWidth(300);

    ShareTable shareList = createList(view);

    VBox leftVBox = new VBox(new Node[] { shareList });
    VBox.setVgrow(shareList, Priority.ALWAYS);

    SplitPane splitPane = new SplitPane(new Node[] { leftVBox, view });
    splitPane.setDividerPositions(0.5, 0.8);
    VBox.setVgrow(splitPane, Priority.ALWAYS);

    VBox dialogVbox = new VBox();
    dialogVbox.setMinSize(550, 350);
    VBox.setVgrow(dialogVbox, Priority.ALWAYS);
    dialogVbox.getChildren().add(splitPane);
    getChildren().add(dialogVbox);

    // Set listeners/handlers
    ShareManager listener = ShareManager.INSTANCE;
    // These calls run on every construction, so each new view points ShareManager at its own pane
    // and table.
    listener.setSink(view);
    listener.setView(shareList);
  }

  private ShareTable createList(ContentPane view) {

    // The list of shares
    ShareTable itemList = new ShareTable();
    itemList.setMinWidth(260);

    // Touches the shared handler so that it is set up
    ShareableHandler handler = ShareableHandler.INSTANCE;

    // Listen for selections in the table
    itemList.addRowListener(new ShareListListener(this, view));
    return itemList;

  }

  /**
   * Created by the first show and kept afterwards. The owner and sizes are set only then, so the
   * parent passed to later calls is ignored.
   */
  private static Stage window;

  public static void show(String version, Window parent) {
    if (window == null) {
      window = new Stage();
      window.setTitle("Manage Shares");
      window.setResizable(true);
      window.initOwner(parent);

      window.setHeight(400);
      window.setWidth(600);
      window.setMinHeight(400);
      window.setMinWidth(600);
    }
    // Each show builds a new view and scene for the reused stage.
    Scene dialogScene = new Scene(new ShareManagerView());
    window.setScene(dialogScene);
    window.show();
  }

  public static void hide() {
    if (window != null) {
      window.hide();
    }
  }
}
