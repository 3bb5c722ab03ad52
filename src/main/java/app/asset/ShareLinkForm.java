/*
 * Builds a panel that creates a shareable download link for an asset, a collection or a namespace,
 * and sends the token request. Every option change goes through updateState, which validates the
 * expiry input, toggles the create button and drops any stored link. A click runs createLink,
 * which collects the settings into a request, locks the controls and fetches the token service
 * definition. ShareRequestCallback and TokenReplyHandler then make the call and end in either
 * publishLink or onGenerateFailed. The helper classes in this package keep a reference to this
 * form and read or write its package-private fields.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.jfx.widget.text.InfoText;
import arc.mf.dtype.BooleanType;
import arc.mf.dtype.StringType;
import arc.mf.dtype.TimeDuration;

import java.util.Date;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Window;

public class ShareLinkForm implements NodeProvider {

    /**
     * One token-creation service is used twice: createTask fetches its definition, and
     * ShareRequestCallback uses newCall to make the actual request.
     */
    static final Service serviceRef = new Service("secure.identity.token.create");

    /**
     * These are the display labels for the archive format choice. toFormatCode matches them by
     * array position, so reordering this array changes the codes that get sent.
     */
    public static final String[] archiveFormats = new String[]{
            "ZIP - ZIP Archive", "TAR - Tarball Archive", "AAR - Examplesoft Archive"
    };


    /**
     * Non-null when a namespace is being shared. Its presence also decides which archive controls
     * are locked and whether transient roles are requested.
     */
    Namespace namespace;
    private AssetData asset;
    private VBox panel = new VBox(15.0);

    /**
     * Holds the current expiry input, or null for "Never Expire". ExpiryChoiceHandler replaces it,
     * and validateExpiry casts it to Validatable.
     */
    Node expiryControl;
    FormField linkItem;
    private InfoText infoText;

    /**
     * Set by TokenReplyHandler from each server reply, including to null when the reply has no
     * token.
     */
    String token;
    /**
     * Null until LinkTask publishes a link. CreateLinkHandler treats null as "create" and non-null
     * as "copy", and updateState resets it.
     */
    String link;

    private Form optionsForm;
    private Form linkForm;
    private FormField useCountItem;
    private FormField removeParentItem;
    private FormField formatItem;
    private FormField compressItem;
    /**
     * Like the other archive fields, this one exists only for namespaces or collections and is
     * null for a single asset.
     */
    FormField compressLevelItem;
    private FormField passwordItem;
    FormField generatedPasswordItem;
    Button createButton;

    public ShareLinkForm(Window owner, AssetData asset) {
        this(owner, asset, null);
    }

    /**
     * At least one of asset and namespace must be non-null, because namespace is dereferenced when
     * asset is null and asset is dereferenced when namespace is null.
     */
    public ShareLinkForm(Window owner, AssetData asset, Namespace namespace) {
        this.asset = asset;
        this.namespace = namespace;

        ObservableList<Node> content = panel.getChildren();

        Text what =
                new Text("Create a shareable link for:\n\n\t"
                        + describeTarget());

        TextFlow whatFlow = new TextFlow(what);
        // A preferred width of 1 lets the description text wrap within the panel instead of
        // setting the panel's width.
        whatFlow.setPrefWidth(1);

        content.add(whatFlow);
        content.add(buildExpiryChoice());

        this.optionsForm = new Form();

        useCountItem =
                new FormField(
                        "Uses",
                        IntegerType.POSITIVE,
                        "The number of times the link may be used.",
                        0, 1
                );
        optionsForm.addItem(useCountItem);

        // Archive options appear only when the download is an archive, that is for a namespace or
        // a collection. A single asset is served as its own content.
        if (this.namespace != null || this.asset.isCollection()) {
            removeParentItem =
                    new FormField(
                            "Remove parent hierarchy",
                            BooleanType.trueFalse,
                            "Remove the namespace hierarchy from the archive.",
                            0, 1
                    );

            removeParentItem.updateValue(true);
            optionsForm.addItem(removeParentItem);


            formatItem = new FormField("Archive format", new EnumerationType(
                    archiveFormats), "Archive format",
                    0, 1);
            formatItem.updateValue(archiveFormats[0]);
            optionsForm.addItem(formatItem);

            compressItem = new FormField("Compress", BooleanType.trueFalse,
                    "Compress the output?", 0, 1);
            compressItem.updateValue(true);
            optionsForm.addItem(compressItem);

            compressItem.addItemListener(new CompressListener(this));

            compressLevelItem =
                    new FormField(
                            "Compression level",
                            new IntegerType(0, 9),
                            "The level of compression."
                                    + " Zero (0) is uncompressed. 9 is the maximum compression.",
                            0, 1);
            // The default is 6, within the allowed range of 0 to 9.
            compressLevelItem.updateValue(6);
            optionsForm.addItem(compressLevelItem);
        }

        passwordItem =
                new FormField(
                        "Generate Password",
                        BooleanType.yesNo,
                        "Generate a password that will be required to enter before downloading"
                );
        passwordItem.addItemListener(new PasswordListener(this));
        optionsForm.addItem(passwordItem);

        panel.getChildren().add(optionsForm.buildRegion());

        generatedPasswordItem =
                new FormField(
                        "Generated Password",
                        new StringType(),
                        "The generated password"
                );
        // It stays disabled until PasswordListener sees the password option set to yes.
        // TokenReplyHandler fills it in when the server returns a key.
        generatedPasswordItem.setEnabled(false);

        createButton = new Button("Create link");
        createButton.setOnAction(new CreateLinkHandler(this));
        // A read-only options form never allows a link to be created.
        createButton.setDisable(optionsForm.getEditMode().isReadOnly());
        createButton.setPrefWidth(90);

        HBox createRow = new HBox(10);
        createRow.getChildren().add(createButton);
        panel.getChildren().add(createRow);

        linkItem = new FormField("Link", new StringType(), "The share token");
        // The field is read-only. Its value comes only from LinkTask, and LinkItemListener puts
        // the link back whenever the field changes.
        linkItem.setEnabled(false);
        linkItem.addItemListener(new LinkItemListener(this));

        this.linkForm = new Form();

        linkForm.addItem(linkItem);
        linkForm.addItem(this.generatedPasswordItem);

        panel.getChildren().add(linkForm.buildRegion());

        infoText = new InfoText();
        panel.getChildren().add(infoText);

        optionsForm.setCallback(new FormChangeListener(this));

        // This first pass sets the initial button state and status text for the default "Never
        // Expire" choice.
        updateState();
    }

    /**
     * @return A node that combines a choice list for expiry options and the controls
     * required for each option.
     */
    private Node buildExpiryChoice() {
        ComboBox combo = new ComboBox();
        combo.getItems()
                .addAll("Never Expire", "Expire After", "Expire At");
        combo.setValue("Never Expire");

        HBox container = new HBox(10);
        combo.setOnAction(new ExpiryChoiceHandler(this, container, combo));

        container.getChildren().add(combo);

        return container;
    }

    /**
     * Any change makes an existing link stale, so link is set to null and the next click creates a
     * fresh link instead of copying.
     */
    void updateState() {
        ServiceConfig state = validateExpiry();
        boolean enableButton = state.isValid();

        if (enableButton) {
            clearStatus();
        } else {
            showError(state.getMessage());
        }

        createButton.setDisable(!enableButton);
        link = null;
    }

    /**
     * LinkTask is run through UiThread because this method is called from the service reply
     * handler, while LinkTask updates controls.
     */
    void publishLink(final String format, final int level) {
        UiThread.execute(new LinkTask(this, format, level));
    }

    /**
     * Builds the filename query suffix that is appended to the share URL. For example, namespace
     * "b" with format "zip" gives "&filename=b.zip", and a single asset named "x.pdf" gives its
     * encoded name with no extension. If the asset has no filename, the result is empty. Archive
     * extensions are only looked up for namespaces and collections, where a format was chosen.
     */
    String buildFileParam(String format, int level) {
        if (this.asset == null) {
            return "&filename=" + UrlCodec.encode(getNamespaceName()) + "." + archiveExtension(format, level);
        } else {
            String assetName = this.asset.getFilename(true, true);
            if (assetName != null) {
                if (this.asset.isCollection()) {
                    return "&filename=" + UrlCodec.encode(assetName) + "." + archiveExtension(format, level);
                } else {
                    return "&filename=" + UrlCodec.encode(assetName);
                }
            }
        }
        return "";
    }

    /**
     * Maps a format code to a file extension. For example, ("tar", 6) gives "tar.gz", ("tar", 0)
     * gives "tar", and an unrecognised code gives "dat".
     */
    private static String archiveExtension(String format, int level) {
        if (format.equalsIgnoreCase("zip")) {
            return "zip";
        } else if (format.equalsIgnoreCase("tar")) {
            if (level > 0) {
                return "tar.gz";
            } else {
                return "tar";
            }
        } else if (format.equalsIgnoreCase("tar.gz")) {
            return "tar.gz";
        } else if (format.equals("aar")) {
            return "aar";
        }

        return "dat";
    }

    private String getNamespaceName() {
        // The root namespace gets the fixed file name "root".
        if (namespace.isRoot()) {
            return "root";
        } else {
            return namespace.getName();
        }
    }

    /**
     * Puts the current link on the system clipboard, replacing whatever was there.
     */
    void copyLink() {
        Clipboard clipboard = Clipboard.getSystemClipboard();
        ClipboardContent content = new ClipboardContent();
        content.putString(link);
        clipboard.setContent(content);
    }

    void createLink() {

        TimeDuration tDuration = null;
        Date tDate = null;

        // At most one of tDuration and tDate is set, depending on the type of the expiry control.
        // With "Never Expire", neither is set and no "to" argument is sent.
        if (this.expiryControl != null) {
            if (this.expiryControl instanceof TimeDurationInput) {
                tDuration = ((TimeDurationInput) this.expiryControl).getDuration();
            } else if (this.expiryControl instanceof DateTimePicker) {
                tDate = ((DateTimePicker) this.expiryControl).getDate();
            }
        }

        Integer uses = (Integer) useCountItem.getValue();

        ArgWriter request = SessionManager.newRequest();
        request.add("tag", "explorer.shareablelink");
        if (tDate != null) {
            request.add("to", tDate);
        } else if (tDuration != null) {
            // Expiry is sent as a relative expression. For example, 30 minutes becomes "now+30min"
            // and 2 days becomes "now+2day".
            String expireString = "now+" + tDuration.getAmount();
            switch (tDuration.getUnit()) {
                case YEARS:
                    expireString += "year";
                    break;
                case MONTHS:
                    expireString += "month";
                    break;
                case WEEKS:
                    expireString += "week";
                    break;
                case DAYS:
                    expireString += "day";
                    break;
                case HOURS:
                    expireString += "hour";
                    break;
                case MINUTES:
                    expireString += "min";
                    break;
                case SECONDS:
                    expireString += "sec";
                    break;
            }

            request.add("to", expireString);
        }

        if (uses != null) {
            request.add("use-count", uses);
        }

        // Equal minimum and maximum values fix the token length at exactly 20 characters. A
        // requested password key is likewise fixed at 20 characters.
        request.add("min-token-length", 20);
        request.add("max-token-length", 20);
        if ((boolean) passwordItem.orDefault(false)) {
            request.add("create-auth-key", new String[]{"min-key-length", "20", "max-key-length", "20"}, true);
        }
        String user = SessionManager.getUserName();
        // The token carries the current user's role.
        request.add("role", new String[]{"type", "user"}, user);

        // The level stays 0 when there is no Compress option or it is off. So TAR without
        // compression gives "tar", while TAR at level 6 gives "tar.gz".
        int level = 0;
        if (this.compressItem != null && (boolean) this.compressItem.getValue()) {
            level = (Integer) this.compressLevelItem.getValue();
        }
        String format = getSelectedFormat(level);
        addArchiveArgs(request, format, level);

        // Controls are locked before the asynchronous call. Only onGenerateFailed or a published
        // link changes the button again.
        lockForGeneration();

        // The listener receives the service definition, adds any optional flags, and only then
        // makes the token call.
        serviceRef.createTask().addListener(new ShareRequestCallback(this, request, format, level));
    }

    /**
     * Disables the inputs while the request is in flight. onGenerateFailed undoes exactly these
     * steps. The archive fields are touched only when a namespace is set, because those fields
     * exist then.
     */
    private void lockForGeneration() {
        showStatus("Generating link ...");
        this.createButton.setDisable(true);
        if (this.expiryControl != null) {
            this.expiryControl.setDisable(true);
        }
        this.useCountItem.disable();
        if (this.namespace != null) {
            this.removeParentItem.disable();
            this.formatItem.disable();
            this.compressItem.disable();
            this.compressLevelItem.disable();
        }
    }

    void onGenerateFailed() {
        showError("Failed to generate link");
        this.createButton.setDisable(false);
        if (this.expiryControl != null) {
            this.expiryControl.setDisable(false);
        }
        this.useCountItem.enable();
        if (this.namespace != null) {
            this.removeParentItem.enable();
            this.formatItem.enable();
            this.compressItem.enable();
            this.compressLevelItem.enable();
        }
    }

    /**
     * Nests, under a "service" element, the service that the token will run later: a namespace
     * archive, a collection archive selected by asset id, or the raw content of a single asset.
     * Each push must be matched by a pop so that the later arguments stay at the top level.
     */
    private void addArchiveArgs(ArgWriter2 request, String format, int level) {
        if (this.asset == null) {
            request.push("service", new String[]{"name",
                    "asset.namespace.archive.create"});
            request.add("namespace", this.namespace.getPath());
            request.add("for", "user");
            request.add("format", format);
            request.add("clevel", level);
            request.add("related", 0);
            request.addFlag("generate-statistics", false);
            String path = this.namespace.getPath();
            if (path != null && (boolean) this.removeParentItem.getValue()) {
                // This drops everything above the namespace itself. For example, "/projects/data"
                // gives index 9 and prefix "/projects", so archive entries start at "data". For
                // "/data" the index is 0 and no prefix is sent.
                int index = path.lastIndexOf("/");
                if (index > 0) {
                    String prefix = path.substring(0, index);
                    request.add("remove-path-prefix", prefix);
                }
            }
            request.pop();
        } else if (this.asset.isCollection()) {
            request.push("service", new String[]{"name",
                    "asset.archive.create"});
            request.add("for", "user");
            request.add("format", format);
            request.add("clevel", level);
            request.add("related", 0);
            request.addFlag("generate-statistics", false);
            request.add("where", "asset in collection or subcollection of " + this.asset.getAssetId());
            request.pop();
        } else {
            request.push("service", new String[]{"name",
                    "asset.content.get"});
            request.add("id", this.asset.getAssetId());
            request.pop();
        }
    }

    /**
     * Returns null for a single asset, which has no format option. Otherwise it converts the
     * selected label to a code.
     */
    private String getSelectedFormat(int level) {
        if (this.formatItem == null) {
            return null;
        }

        String val = (String) this.formatItem.getValue();

        return toFormatCode(val, level);
    }

    /**
     * Converts a display label to a service format code. For example, the TAR label with level 0
     * gives "tar" and with level 6 gives "tar.gz". Any unmatched label gives "zip".
     */
    public static String toFormatCode(String val, int level) {
        if (val.equals(archiveFormats[0])) {
            return "zip";
        } else if (val.equals(archiveFormats[1])) {
            if (level > 0) {
                return "tar.gz";
            } else {
                return "tar";
            }
        } else if (val.equals(archiveFormats[2])) {
            return "aar";
        }
        return "zip"; // default
    }

    private String describeTarget() {
        String name = null;
        if (this.asset == null) {
            name = "namespace: " + this.namespace.getPath();
        } else if (this.asset.getAssetName() == null) {
            name = "asset id " + this.asset.getAssetId();
        } else {
            name = this.asset.getAssetName();
        }

        if (name == null) {
            return null;
        }

        // Keep only the tail of long descriptions
        if (name.length() > 60) {
            // For example, a 100-character name keeps its last 57 characters behind "...", for 60
            // characters in total.
            name = "..." + name.substring(name.length() - 57, name.length());
        }
        return name;
    }

    @Override
    public Node getNode() {
        return this.panel;
    }

    /**
     * Fails only when an expiry input is shown and reports itself invalid. "Never Expire" always
     * passes.
     */
    private ServiceConfig validateExpiry() {
        if (this.expiryControl != null && !((Validatable) this.expiryControl).isValid()) {
            return new ValidationFailure("Missing value for expiry");
        }
        return ValidationOk.DEFAULT;
    }

    private void showError(String msg) {
        infoText.showError(msg);
    }

    void showStatus(String msg) {
        infoText.showInformation(msg);
    }

    private void clearStatus() {
        infoText.clear();
    }
}
