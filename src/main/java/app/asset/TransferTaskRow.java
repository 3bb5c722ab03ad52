/*
 * Presents one TransferTask as a row of JavaFX nodes: title, current file name, progress bar,
 * current and average rate, total count, properties, status text and action buttons. The
 * constructor registers the row for polling and as an observer, then applies the initial state.
 * Callbacks never touch widgets directly; they queue work through UiThread.execute. There
 * TransferStateUpdater rebuilds buttons and status and sets the started, finished and succeeded
 * flags, while TransferRowRefresher rewrites the texts through the describe methods. Column
 * renderers fetch wrapped nodes through the get...Node methods.
 */
package app.asset;

import arc.gui.jfx.widget.icon.FontAwesomeIcon.Icon;
import arc.mf.client.agent.task.Task.State;
import arc.mf.widgets.asset.transfer.TransferTask;
import arc.mf.widgets.asset.transfer.TransferTask.QuantityType;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class TransferTaskRow implements TaskListener2, TaskStateListener {

    /**
     * Icon images shared by all rows; getIconNode copies one on each call before creating a node
     * from it.
     */
    private static final ImageSource downloadIcon = Icon.DOWNLOAD.image(25, 25);
    private static final ImageSource uploadIcon = Icon.UPLOAD.image(25, 25);
    private static final ImageSource exchangeIcon = Icon.EXCHANGE.image(25, 25);
    TransferTask task;
    private ProgressBar progressBar;
    private Text titleText = new Text();
    Text nameText = new Text();
    Text rateText = new Text();
    Text averageRateText = new Text();
    Text countText = new Text();
    Text propertiesText = new Text();
    StackPane actionPane = new StackPane();
    StackPane startPane = new StackPane();
    StackPane statusPane = new StackPane();
    /**
     * Time in milliseconds and bytes done at the previous current-rate sample. Both start at zero,
     * so the first rate is measured from time zero and comes out near 0.
     */
    private double lastTime;
    private double lastBytes;
    /**
     * Set by TransferStateUpdater. succeeded pins the bar at full, finished blanks the file name
     * and current rate, and started enables both rate texts.
     */
    boolean succeeded;
    boolean finished;
    boolean started;

    /**
     * Stays true while download polls see numeric progress. The first NaN shows the waiting text
     * for that poll and clears it, and after that only the direction is shown.
     */
    private boolean firstPoll = true;

    public TransferTaskRow(TransferTask task) {
        this.task = task;
        progressBar = new StyledProgressBar();
        this.updateProgress();
        progressBar.setPrefWidth(200);
        this.titleText.setText(this.task.getId());
        // Registers with the task before queuing the current state, so the panes get their first
        // buttons and status from that state.
        this.task.startPolling(this);
        this.task.addObserver(this);
        this.updateState(this.task.getState());
    }

    public Node getTitleNode() {
        return wrapCentered(titleText, Pos.CENTER_LEFT);
    }

    public Node getNameNode() {
        return wrapCentered(nameText, Pos.CENTER_LEFT);
    }

    public Node getRateNode() {
        return wrapCentered(rateText, Pos.CENTER);
    }

    public Node getAverageRateNode() {
        return wrapCentered(averageRateText, Pos.CENTER);
    }

    public Node getProgressNode() {
        return wrapCentered(progressBar, Pos.CENTER);
    }

    public Node getStatusNode() {
        return wrapCentered(statusPane, Pos.CENTER);
    }

    public Node getActionPane() {
        return actionPane;
    }

    public Node getStartPane() {
        return startPane;
    }

    /**
     * Sets the bar from bytes done over total bytes. A succeeded row shows 1.0, a zero total 0.0,
     * and Long.MAX_VALUE gives -1, which a JavaFX ProgressBar draws as indeterminate.
     */
    void updateProgress() {
        if (succeeded) {
            progressBar.setProgress(1.0);
            return;
        }
        double denominator = this.task.getTotalBytes();
        if (denominator == 0) {
            progressBar.setProgress(0.0);
            return;
        }
        /*
         * Indeterminate progress is indicated by Long.MAX_VALUE
         */
        if (denominator == Long.MAX_VALUE) {
            progressBar.setProgress(-1.0);
            return;
        }

        // For example, 300 of 1200 bytes gives 0.25, while 1300 of 1200 would give about 1.08 and
        // is clamped to 1.0.
        double fraction = this.task.getBytesDone() / denominator;
        if (fraction > 1.0) {
            fraction = 1.0;
        }
        progressBar.setProgress(fraction);
    }

    /*
     * waiting for server takes precedence over the up/down/lateral progress indication
     */
    private boolean showUploadStatus() {
        /*
         * Here we must infer that the task is waiting by looking at the progress value.
         */
        boolean waitingForServer = this.task.getProgress() == 1.0;
        // An upload whose progress is exactly 1.0 counts as waiting; the true result makes
        // describeCurrentRate blank the rate.
        if (waitingForServer) {
            this.statusPane.getChildren().clear();
            this.statusPane.getChildren().add((new Text("waiting for server")));
        } else {
            showDirectionStatus();
        }
        return waitingForServer;
    }

    /*
     * waiting for server takes precedence over the up/down/lateral progress indication
     */
    private boolean showDownloadStatus() {
        /*
         * Here we must infer that the task is waiting by looking at the progress value.
         */
        boolean waitingForServer = false;
        if (firstPoll) {
            waitingForServer = Double.isNaN(this.task.getProgress());
            firstPoll = !waitingForServer;
        }
        if (waitingForServer) {
            this.statusPane.getChildren().clear();
            this.statusPane.getChildren().add(new Text("waiting for server"));
        } else {
            showDirectionStatus();
        }
        return waitingForServer;
    }

    /**
     * Returns true when the rate should be blanked. LATERAL matches neither case, so its status
     * pane stays as the state updater set it.
     */
    private boolean updateStatus() {
        boolean _blankRate = false;
        switch(this.task.getDirection()) {
            case DOWN:
                _blankRate = showDownloadStatus();
                break;
            case UP:
                _blankRate = showUploadStatus();
                break;
        }
        return _blankRate;
    }

    private void showDirectionStatus() {
        statusPane.getChildren().clear();
        statusPane.getChildren().add(new Text(describeDirection(task.getDirection())));
    }

    /**
     * Status word for a direction, used here and by TransferStateUpdater; an unlisted direction
     * gives an empty string.
     */
    String describeDirection(TransferTask.Direction d) {
        String description = "";
        switch(d) {
            case DOWN:
                description = "downloading";
                break;
            case UP:
                description = "uploading";
                break;
            case LATERAL:
                description = "transferring";
                break;
        }
        return description;
    }

    /**
     * Rate since the previous call. As a side effect, updateStatus rewrites the status pane.
     * Returns null before start, after finish, or while waiting for the server; in that last case
     * the stored sample is not advanced.
     */
    String describeCurrentRate() {
        if (this.finished) {
            return null;
        }
        if (!this.started) {
            return null;
        }
        boolean _blankRate = this.updateStatus();
        if (_blankRate) {
            return null;
        }
        double _time = (double) currentTime();
        String units = null;
        double br = this.task.getBytesDone();
        double deltaT = _time - this.lastTime;
        // Milliseconds become seconds, so 2000 ms with 5,000,000 more bytes gives 2,500,000 bytes
        // per second before scaling.
        deltaT /= 1000.0;
        double deltaB = br - lastBytes;
        double _r = 0.0;
        if (this.task.getQuantityType() == QuantityType.BYTE) {
            units = ByteFormat.bytesPerSecond(deltaB, deltaT);
            _r = deltaB / deltaT;
            _r = ByteFormat.scaleDecimalValue(_r);
        } else {
            /*
             * Files
             */
            units = "files/s";
            /*
             * One decimal place
             */
            _r = deltaB / deltaT;
            // For example, 7 files in 2 s gives 3.5, and 10 files in 3 s gives 33.33 rounded to
            // 33, then 3.3.
            _r = Math.round(_r * 10) / 10.0;
        }
        // Stored after computing, so the next call measures only the interval since this one.
        this.lastTime = _time;
        this.lastBytes = br;
        // No elapsed time and no new bytes gives 0/0, which is NaN and is shown as an empty text.
        if (Double.isNaN(_r)) {
            return "";
        }
        return _r + " " + units;
    }

    /**
     * Average over the whole run: bytes done divided by seconds since the task's start time, used
     * as a millisecond timestamp. It leaves the current-rate sample alone and is still computed
     * after finishing. For example, 60,000,000 bytes over 30 s gives 2,000,000 bytes per second
     * before scaling.
     */
    String describeAverageRate() {
        if (!this.started) {
            return null;
        }
        double _time = (double) currentTime();
        String units = null;
        double bytes = this.task.getBytesDone();
        double deltaT = _time - this.task.getStartTime();
        deltaT /= 1000.0;
        double deltaB = bytes;
        double _r = 0.0;
        if (this.task.getQuantityType() == QuantityType.BYTE) {
            units = ByteFormat.bytesPerSecond(deltaB, deltaT);
            // Scale the rate to match the units
            _r = deltaB / deltaT; // bytes per second
            _r = ByteFormat.scaleDecimalValue(_r);
        } else {
            units = "files/s";
            /*
             * One decimal place
             */
            _r = deltaB / deltaT;
            _r = Math.round(_r * 10) / 10.0;
        }
        if (Double.isNaN(_r)) {
            return "";
        }
        return _r + " " + units;
    }

    String describeCount() {
        String value = null;
        long count = this.task.getTotalBytes();
        // An unknown total uses Long.MAX_VALUE, the same marker updateProgress treats as
        // indeterminate.
        if (count == Long.MAX_VALUE) {
            value = "unknown";
        } else if (this.task.getQuantityType() == QuantityType.BYTE) {
            value = ByteFormat.formatSize(count);
        } else {
            // For example, 1 gives "1 file", 3 gives "3 files", and 0 gives "0 file".
            value = count + " file" + (count > 1 ? "s" : "");
        }
        return value;
    }

    /**
     * Returns null once the task is finished or when it has no current file. Otherwise it keeps
     * the text after the last slash: data/run1/a.tif gives a.tif, a trailing slash gives an empty
     * string, and a name without a slash is returned whole.
     */
    String getFileName() {
        if (this.finished) {
            return null;
        }
        String name = this.task.getCurrentFile();
        if (name == null) {
            return null;
        }
        int index = name.lastIndexOf("/");
        if (index == -1) {
            return name;
        }
        /*
         * Keep only the last path component
         */
        String fname = name.substring(index + 1, name.length());
        return fname;
    }

    /**
     * Both listener callbacks only queue a text refresh; buttons and status for a new state come
     * through updateState.
     */
    @Override
    public void onProgress() {
        this.scheduleRefresh();
    }

    @Override
    public void onStateChanged(State state) {
        this.scheduleRefresh();
    }

    /**
     * Each call queues a new TransferRowRefresher, so a burst of callbacks runs one refresh per
     * call.
     */
    void scheduleRefresh() {
        UiThread.execute(new TransferRowRefresher(this));
    }

    private long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Queues TransferStateUpdater rather than changing panes here, so pane edits happen on the UI
     * thread.
     */
    @Override
    public void updateState(State state) {
        UiThread.execute(new TransferStateUpdater(this, state));
    }

    /**
     * Each create method builds a fresh 100-pixel-wide button whose handler holds this row, so its
     * action targets this row's task.
     */
    Button createStartButton() {
        Label label = new Label("start");
        Button startButton = new Button(null, label);
        startButton.setPrefWidth(100);
        startButton.setOnAction(new StartButtonHandler(this));
        return startButton;
    }

    Button createRemoveButton() {
        Label label = new Label("remove");
        Button abortButton = new Button(null, label);
        abortButton.setPrefWidth(100);
        abortButton.setOnAction(new RemoveButtonHandler(this));
        return abortButton;
    }

    /**
     * The label is drawn in the palette's red, and the handler keeps t for its dialog.
     */
    Button createErrorButton(String label, Throwable t) {
        Label _label = new Label(label);
        _label.setTextFill(ColorConverter.toColor(ColorPalette.RED));
        Button errorButton = new Button(null, _label);
        errorButton.setPrefWidth(100);
        errorButton.setOnAction(new ErrorButtonHandler(this, t));
        return errorButton;
    }

    Button createCancelButton() {
        Button cancelButton = new Button("cancel");
        cancelButton.setPrefWidth(100);
        cancelButton.setOnAction(new CancelButtonHandler(this));
        return cancelButton;
    }

    public TransferTask getTask() {
        return task;
    }

    /**
     * Each call copies the shared image for the task's direction and creates a new node from it.
     */
    public Node getIconNode() {
        Node node = null;
        switch(this.task.getDirection()) {
            case DOWN:
                node = this.downloadIcon.copy().createNode();
                break;
            case UP:
                node = this.uploadIcon.copy().createNode();
                break;
            case LATERAL:
                node = this.exchangeIcon.copy().createNode();
                break;
        }
        return wrapCentered(node, Pos.CENTER);
    }

    public Node getCountNode() {
        return wrapCentered(countText, Pos.CENTER);
    }

    public Node getPropertiesNode() {
        return wrapCentered(propertiesText, Pos.CENTER);
    }

    /**
     * Returns a new VBox around the node. Because a JavaFX node has only one parent, a second call
     * for the same field moves the node out of the earlier wrapper.
     */
    private Node wrapCentered(Node node, Pos pos) {
        VBox box = new VBox(node);
        box.setAlignment(Pos.CENTER);
        return box;
    }
}
