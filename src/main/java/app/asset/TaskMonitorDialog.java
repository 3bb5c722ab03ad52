/*
 * Modal window that follows one background service by id and shows its progress, failure count and
 * failure details. start attaches a BackgroundServiceMonitor whose updates reach onServiceUpdate
 * through TaskMonitorListener. Each update then goes to the UI thread as a ProgressUpdater, which
 * fills in the bar, texts and button. While the service runs, the single button asks for
 * confirmation before aborting. Once finished is set, the button closes the window directly.
 * Closing goes through hideDetails, which posts a StageCloser.
 */
package app.asset;

import arc.gui.jfx.widget.scroll.ScrollPolicy;
import arc.mf.model.service.BackgroundService;

import java.util.Collection;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

public class TaskMonitorDialog {
    /**
     * Id of the watched service. AbortConfirmListener also uses it to abort the service.
     */
    long serviceId;
    private String serviceName;
    /**
     * Non-null only between start and abort. start uses it to ignore repeat calls.
     */
    private BackgroundServiceMonitor taskRunner;
    /**
     * StageCloser sets this to null once the window is closed, and hideDetails checks for that.
     */
    Stage stage;
    /**
     * Expected item count, used as the denominator of the progress fraction while the service
     * runs.
     */
    long total;
    ProgressBar progressBar;
    Button abortButton;
    /**
     * Set by ProgressUpdater on failure or completion. It switches the button from asking to abort
     * to closing directly.
     */
    boolean finished;
    Text processedText;
    private Text failureCountText;
    private Text failureTitle;
    private TextArea failureArea;

    /**
     * Builds the whole window but does not show it; start does that.
     */
    public TaskMonitorDialog(long taskId, Window owner, String title, String serviceName, long total) {
        this.serviceId = taskId;
        this.serviceName = serviceName;
        this.total = total;
        this.finished = false;

        VBox content = new VBox(8.0);
        content.setPadding(new Insets(5));
        content.setPrefSize(260, 200);
        NodeStyles.setBackground(content, ColorPalette.BACKGROUND);
        content.getChildren().add(createProgressPane());
        content.getChildren().add(createProgressBarNode());

        this.failureArea = new TextArea();
        this.failureArea.setEditable(false);
        this.failureArea.setWrapText(true);
        this.failureArea.setPrefSize(1000, 1000);
        LayoutUtils.wrapMargin(this.failureArea, 2);

        ScrollPane scrollPane = new ScrollPane(this.failureArea);
        scrollPane.setMinHeight(80);
        ScrollPolicyApplier.applyScrollPolicy(scrollPane, ScrollPolicy.AUTO);
        LayoutUtils.setMarginLeft(scrollPane, 2);
        LayoutUtils.setMarginRight(scrollPane, 2);
        LayoutUtils.setMarginTop(scrollPane, 2);
        // The failure scroll pane takes any extra height when the window is resized.
        VBox.setVgrow(scrollPane, Priority.ALWAYS);
        BorderStroke stroke = new BorderStroke(ColorConverter.toColor(ColorPalette.BORDER), BorderStrokeStyle.SOLID, new CornerRadii(2.0), new BorderWidths(1.0));
        scrollPane.setBorder(new Border(new javafx.scene.layout.BorderStroke[]{ stroke }));
        this.failureTitle = new Text("Failure details:");
        this.failureTitle.setFont(Font.font((String)null, FontWeight.BOLD, 11.0));
        this.failureTitle.setFill(Color.GRAY);
        LayoutUtils.setMarginLeft(this.failureArea, 4);
        LayoutUtils.setMarginBottom(this.failureArea, 10);
        content.getChildren().add(this.failureTitle);
        content.getChildren().add(scrollPane);
        Node buttonBar = createButtonBar();

        content.getChildren().add(buttonBar);
        
        this.stage = new Stage();
        final Scene scene = new Scene(content);
        stage.setScene(scene);
        // Application modal, so the app's other windows are blocked while the monitor is open.
        this.stage.initModality(Modality.APPLICATION_MODAL);
        this.stage.setResizable(Boolean.TRUE);
        this.stage.setTitle(title);
    }
    
    /**
     * A second call while a monitor is running returns without starting another poller or showing
     * the stage again.
     */
    public void start() {
        if (this.taskRunner != null) {
            return;
        }
        this.progressBar.setProgress(0.0);
        
        BackgroundServiceMonitor m = new BackgroundServiceMonitor(serviceId, new TaskMonitorListener(this));
        this.taskRunner = m;
        // Polling starts with an interval of 1000, and the stage is shown only after that.
        this.taskRunner.start(1000); 
        this.stage.show();
    }

    /**
     * Stops polling and closes the window. It does nothing if start was never called or abort
     * already ran. The service itself is not aborted here; AbortConfirmListener does that.
     */
    public void abort() {
        if (this.taskRunner == null) {
            return;
        }
        this.taskRunner.stop();
        this.taskRunner = null;
        hideDetails();
    }

    /**
     * An aborted service stops polling and closes the window at once. Any other update is handed
     * to the UI thread, since JavaFX widgets must be changed there.
     */
    void onServiceUpdate(BackgroundService service) {
        if (service.isAborted()) {
            abort();
            return;
        }
        UiThread.runLater(new ProgressUpdater(this, service));
    }

    /**
     * Always shows the failed count. The failure details are listed only when the service returns
     * a collection, and with null the details area is left untouched.
     */
    void updateCounts(BackgroundService service) {
        this.failureCountText.setText(String.valueOf(service.getFailed()));
        
        Collection value = service.getFailures();
        if (value == null) {
            return;
        }
        
        showFailures(value, service.getFailed());
    }

    /**
     * Switches the title to the failure colour and appends each failure after a running number
     * that starts at 0.
     */
    private void showFailures(Collection<String> failures, long count) {
        failureTitle.setFill(ColorConverter.toColor(ColorPalette.FAILURE));
        this.failureTitle.setText("Failure details (displaying 1 of " + count + "):");
        int index = 0;
        for (String xml : failures) {
            failureArea.appendText(String.valueOf(index) + ".\n");
            failureArea.appendText(xml);
            index += 1;
        }
    }

    /**
     * Lays out a bold Progress label in column 0, with the Processed and Failures labels and their
     * value texts in rows 2 and 3.
     */
    private Node createProgressPane() {
        GridPane grid = new GridPane();
        grid.setHgap(8);
        grid.setVgap(8);
        LayoutUtils.wrapMargin(grid, 4);
        processedText = new Text();
        processedText.setFont(new Font(12));
        failureCountText = new Text();
        failureCountText.setFont(new Font(12));
        Text progressText = new Text("Progress:");
        progressText.setFont(Font.font((String)null, FontWeight.BOLD, 12.0));
        
        // Column 0, row 0, spanning one column and two rows.
        grid.add(progressText, 0, 0, 1, 2);
        grid.add(new Text("Processed:"), 0, 2);
        grid.add(processedText, 1, 2);
        grid.add(new Text("Failures:"), 0, 3);
        grid.add(failureCountText, 1, 3);
        
        return grid;
    }

    private Node createProgressBarNode() {
        this.progressBar = new StyledProgressBar();
        this.progressBar.setPrefWidth(250);
        return this.progressBar;
    }

    /**
     * Creates the single button that ProgressUpdater later relabels as Failed or Dismiss. Its
     * action goes to onAbortRequested through AbortHandler.
     */
    private ButtonBar createButtonBar() {
        ButtonBar bar = new ButtonBar();
        LayoutUtils.setMarginBottom(bar, 10);
        LayoutUtils.setMarginRight(bar, 5);
        bar.setMaxHeight(25);
        this.abortButton = new Button("Abort");
        LayoutUtils.setPaddingLeft(this.abortButton, 10);
        TooltipUtils.installTooltip(this.abortButton, "Stop " + this.serviceName);
        bar.getButtons().add(this.abortButton);
        this.abortButton.setOnAction(new AbortHandler(this));
        
        return bar;
    }
    
    /**
     * Does nothing once StageCloser has cleared the stage. Otherwise the close is posted to the UI
     * thread.
     */
    void hideDetails() {
        if (this.stage == null) {
            return;
        }
        UiThread.runLater(new StageCloser(this));
    }

    /**
     * Once finished, a press closes the window without a prompt. While the service runs, the user
     * must confirm, and only a confirmed answer aborts it.
     */
    void onAbortRequested() {
        if (this.finished) {
            abort();
            return;
        }
        DialogWindow.showWithIcon(Icons.QUESTION, "Confirm Abort", "Please confirm you wish to abort the task.",  new AbortConfirmListener(this));
    }
}
