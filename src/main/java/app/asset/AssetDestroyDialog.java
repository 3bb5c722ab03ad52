/*
 * Asks the user to confirm destroying the assets matched by a where expression. Construction
 * builds a read-only count field, a stop-on-error toggle and a confirm toggle, then starts an
 * asynchronous count whose reply goes to CountCallback. onCountResult posts that number to the UI
 * thread. show wraps the node in a dialog with Cancel and Destroy assets buttons. accept sends the
 * asset.destroy request with the stop-on-error choice and reports through DeleteCallback.
 */
package app.asset;

import arc.gui.dialog.DialogProperties;
import arc.gui.form.Form;
import arc.mf.dtype.BooleanType;
import arc.mf.dtype.StringType;

import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.stage.Window;

public class AssetDestroyDialog extends FormNodeBase implements Callback3 {
    FormField confirmField;
    FormField countField;
    private FormField stopOnErrorField;
    long assetCount;
    private HBox node;
    private String serviceName;
    /**
     * Set by onCountResult when the count is zero. It stays false while the count is still
     * pending.
     */
    boolean nothingToDestroy;
    ListenerList validityListeners;

    public AssetDestroyDialog(Window owner, String serviceName) {
        this.validityListeners = new ListenerList();
        this.serviceName = serviceName;
        this.countField = new FormField("Assets to be destroyed", new StringType(10), "The number of items", 1, 1);
        // Read-only, and shows placeholder text until the count reply fills it in.
        this.countField.setReadOnly();
        this.countField.updateValue((Object) "calculating ...");

        stopOnErrorField = new FormField("Stop on error", BooleanType.trueFalse, "Stop if an error is encounter", 0, 1);
        this.stopOnErrorField.addValidationListener(new ClearListenerA(this));
        // Defaults to true, so the user has to opt out of stopping on errors.
        this.stopOnErrorField.updateValue(true);
        
        this.confirmField = new FormField("This cannot be undone. Proceed?", BooleanType.trueFalse, "This cannot be undone", 1, 1);
        this.confirmField.addValidationListener(new ClearListenerB(this));

        Form form = new Form();
        form.addItem(this.countField);
        form.addItem(this.stopOnErrorField);
        form.addItem(this.confirmField);

        countAssets(serviceName);

        FitPane fit = new FitPane(Icons.ERROR_ALT, 32.0, 32.0);
        this.node = new HBox(10.0);
        this.node.getChildren().addAll(new Node[]{fit, form.buildRegion()});

        addChild(new DownloadValidator(this, form));
    }

    @Override
    public Node getNode() {
        return this.node;
    }

    @Override
    public void accept(ResultCallback2 callback) {
            Boolean stopOnError;

        ArgWriter args = SessionManager.newRequest();
        AssetQuery query = new AssetQuery(this.serviceName, "asset.destroy", args.build());
        stopOnError = (Boolean) this.stopOnErrorField.getValue();
        // An unset toggle gives null, which is sent as false.
        query.setStopOnError(stopOnError == null ? false : stopOnError.booleanValue());
        query.execute(new DeleteCallback(this));
    }

    private void countAssets(String where) {
        ArgWriter args = SessionManager.newRequest();
        args.add("where", where);
        args.add("action", "count");
        // The where expression and the count action go to the query service. The reply arrives
        // later through CountCallback, not as a return value.
        AssetServices.query.newCall(args.build(), new CountCallback(this)).invoke();
    }

    /**
     * Flags an empty result first, then posts the count to the UI thread inside an
     * IncrementAction.
     */
    void onCountResult(long value) {
        if (value == 0) {
            this.nothingToDestroy = true;
        }
        UiThread.runLater("Asset result set destroy - count assets", new IncrementAction(this, value));
    }

    public static void show(WindowProvider owner, String where) {
        // A null owner leaves the dialog without an owner window.
        Window window = null;
        if (owner != null) {
            window = owner.getWindow();
        }
        AssetDestroyDialog node = new AssetDestroyDialog(window, where);
        DialogProperties dp = new DialogProperties("Destroy assets", node);

        dp.setOwner(window);
        dp.setSize(380, 150);
        dp.setCancelText("Cancel");
        dp.setDismissText("Destroy assets");
        dp.setListener(new FormListenerAdapter(node));
        DialogWindow.show(dp);
    }
}
