/*
 * Wraps a metadata editor in a scroll pane above an error message line and two checkboxes that
 * relax validation. Instances come only from forCollection or forNamespace, which build the editor
 * wrapper first. Editor changes reach panel listeners through EditorListener and
 * validationListeners. checkValidity asks the editor and copies its message into the error line.
 * The allow-invalid checkbox updates the editor through AllowInvalidHandler and
 * AllowInvalidAction.
 */
package app.asset;

import arc.mf.widgets.asset.meta.MetadataEditorType;

import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

/**
 * Scrollable metadata editor with flags to allow invalid or missing mandatory values. Editor
 * changes fire validationListeners.
 */
public class MetadataEditorPanel extends FormNodeBase {
    /**
     * Package-private so that the checkbox actions can set its flags directly.
     */
    MetadataEditorWrapper editor;
    /**
     * Shared with EditorListener, which fires it on every editor change.
     */
    CallbackDispatcher validationListeners = new CallbackDispatcher();
    private Pane root;
    private Text messageText;

    private MetadataEditorPanel(MetadataEditorWrapper editorWrapper) {
        super();
        this.editor = editorWrapper;
        // Registered before the layout is built, so editor changes are forwarded from construction
        // onward.
        this.editor.addValidationListener(new EditorListener(this));
        ScrollPane sp = new ScrollPane();
        sp.setPrefSize(560, 478);
        Node n = this.editor.getNode();
        // The StackPane keeps the editor at least 560 wide inside the scroll pane, with a margin
        // of 2 around it.
        StackPane pane = new StackPane(n);
        pane.setMinWidth(560);
        StackPane.setMargin(n, new Insets(2));
        sp.setContent(pane);
        CheckBox allowInvalidBox = new CheckBox("Allow invalid metadata");
        allowInvalidBox.setOnAction(new AllowInvalidHandler(this, allowInvalidBox));
        CheckBox allowMissingBox = new CheckBox("Allow missing mandatory metadata");
        allowMissingBox.setOnAction(new AllowMissingMetaHandler(this, allowMissingBox));
        HBox ctrlPane = new HBox(20, allowInvalidBox, allowMissingBox);

        messageText = new Text("");
        TextStyles.setTextColor(messageText, ColorPalette.ERROR);
        TextFlow tf = new TextFlow(messageText);
        // Setting min, pref and max all to 560 by 30 fixes the message area, so long messages do
        // not resize the layout.
        tf.setPrefSize(560, 30);
        tf.setMaxSize(560, 30);
        tf.setMinSize(560, 30);
        VBox bottomPane =
                new VBox(5, tf, ctrlPane);
        bottomPane.setPrefSize(560, 40);
        bottomPane.setPadding(new Insets(10));
        NodeStyles.setBorder(bottomPane, ColorPalette.DEFAULT);

        this.root = new VBox(5, sp, bottomPane);

        addChild(new MetaFormDelegate(this));
    }

    /**
     * The listener is told when the editor changes.
     */
    public void addListener(Callback4 listener) {
        validationListeners.add(listener);
    }

    void setMessage(String msg) {
        // messageText is null only until the constructor creates it.
        if (messageText != null) {
            messageText.setText(msg);
        }
    }

    @Override
    public Pane getNode() {
        return root;
    }

    @Override
    public ServiceConfig checkValidity() {
        if (editor != null) {
            ServiceConfig sc = editor.checkValidity();
            if (sc.isValid()) {
                setMessage("");
            } else {
                setMessage(sc.getMessage());
            }
            return sc;
        }
        // Without an editor there is nothing to validate, so the panel clears any old message and
        // reports ValidationOk.DEFAULT.
        setMessage("");
        return ValidationOk.DEFAULT;
    }

    /**
     * With no editor, both isMissingAllowed and isInvalidAllowed report false.
     */
    public boolean isMissingAllowed() {
        if (editor == null) return false;
        return editor.isMissingAllowed();
    }

    public boolean isInvalidAllowed() {
        if (editor == null) return false;
        return editor.isInvalidAllowed();
    }

    public void writeTo(ArgWriter2 metaData) {
        // Writes nothing when there is no editor.
        if (this.editor != null)
            this.editor.writeTo(metaData);
    }

    /**
     * Builds the editor wrapper for a collection and wraps it in a new panel. forNamespace does
     * the same for a namespace.
     */
    public static MetadataEditorPanel forCollection(Asset assetMemo, MetadataFormSet metaFormSet, AssetData data, List unmappedForms, List formsToIgnore, MetadataEditorType editorType) {
        MetadataEditorWrapper editorWrapper = MetadataEditorWrapper.forCollection(assetMemo, metaFormSet, data, unmappedForms, formsToIgnore, editorType);
        return new MetadataEditorPanel(editorWrapper);
    }

    public static MetadataEditorPanel forNamespace(Namespace ns, MetadataFormSet metaFormSet, AssetData data, List unmappedForms, List formsToIgnore, MetadataEditorType editorType) {
        MetadataEditorWrapper editorWrapper = MetadataEditorWrapper.forNamespace(ns, metaFormSet, data, unmappedForms, formsToIgnore, editorType);
        return new MetadataEditorPanel(editorWrapper);
    }

}
