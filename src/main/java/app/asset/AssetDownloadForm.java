/*
 * Builds the download dialog's form, keeps running size and count totals for it, and turns the
 * user's choices into one transfer task. Each constructor picks a source: an asset list, a
 * namespace, or a single asset that is resolved later. Query and task callbacks report back
 * through addSize, addCount and updateTotals, and these pass the arithmetic to tasks run on the UI
 * thread. The directory, metadata and transform handlers fire changeListeners, which
 * DownloadFormSource exposes for validation. accept reads the fields and submits the task to
 * TransferQueue.
 */
package app.asset;

import arc.gui.form.Form;
import arc.mf.client.agent.modules.asset.AssetDownloadTask;
import arc.mf.dtype.BooleanType;
import arc.mf.dtype.StringType;
import arc.mf.model.asset.task.AssetDownloadControls;

import java.io.File;
import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

public class AssetDownloadForm extends FormNodeBase implements Callback3 {
  /**
   * Shared by every form instance, so a new form opens on the last directory used; accept writes
   * it and buildForm reads it.
   */
  private static File lastDirectory;

  /**
   * Filled by AssetLoadListener with cache-entry keys; when it is non-null, accept uses it ahead
   * of the namespace or the single asset.
   */
  List assets;
  private Namespace parentNamespace;
  AssetData asset;
  FormField directoryField;
  FormField transformField;
  FormField includeMetadataField;
  FormField removeHierarchyField;
  FormField sizeField;
  FormField countField;
  /**
   * Both totals are changed only inside tasks that run on the UI thread.
   */
  long totalSize;
  long totalCount;
  Form form;
  ListenerList changeListeners = new ListenerList();
  boolean calculatingSpace;
  /**
   * Set whenever a totals update carries a zero count; no method in this class resets it, so the
   * form stays invalid from then on.
   */
  boolean nothingToDownload;
  private VBox container;

  /**
   * The list form has no remove-hierarchy field, because the asset list is its source.
   */
  public AssetDownloadForm(Window window, List list) {
    buildForm();
    collectAssetBounds(list);
  }

  /**
   * The namespace form adds the remove-hierarchy option, checked by default, and then starts both
   * namespace queries.
   */
  public AssetDownloadForm(Window window, Namespace namespace) {
    buildForm();
    this.parentNamespace = namespace;
    removeHierarchyField = new FormField(
        "Remove parent hierarchy",
        BooleanType.trueFalse,
        "Do not reproduce the parent namespace hierarchy.",
        0,
        1);
    removeHierarchyField.updateValue(true);
    form.addItem(removeHierarchyField);
    queryParentSpace(namespace);
  }

  /**
   * Builds no form yet: AssetSelectionHandler calls buildForm, adds the hierarchy option and
   * starts the space query once the asset resolves.
   */
  public AssetDownloadForm(Window window, Asset collection) {
    collection.resolve(new AssetSelectionHandler(this));
  }

  void buildForm() {
    form = new Form();
    sizeField = new FormField(
        "Size",
        new StringType(10),
        "The size of the content",
        1,
        1);
    sizeField.setReadOnly();
    sizeField.updateValue("calculating ...");
    countField = new FormField(
        "Count",
        new StringType(10),
        "The number of items",
        1,
        1);
    countField.setReadOnly();
    countField.updateValue("calculating ...");
    directoryField = new FormField(
        "Directory",
        new FileType(
            true,
            true,
            true),
        "The download location",
        1,
        1);
    // Each validation of the directory fires the change listeners through DirectoryChangedHandler.
    directoryField.addValidationListener(new DirectoryChangedHandler(
        this));
    if (lastDirectory != null) {
      directoryField.updateValue(lastDirectory);
    }
    // The options arrive asynchronously from the profile list call, and TransformProfileHandler
    // puts "arcitecta" first so that it matches the preset value.
    EnumerationType transformType = new EnumerationType();
    transformType.setLabel("Choose Transformation");
    transformField = new FormField(
        "Metadata transformation",
        transformType,
        "How the metadata should be represented",
        0,
        1);
    transformField.addValidationListener(new TransformChangedHandler(
        this));
    new Service("asset.meta.transform.profile.list").newCall(
        new TransformProfileHandler(this, transformType)).invoke();
    transformField.updateValue("arcitecta");
    container = new VBox();
    VBox.setMargin(new HBox(), new Insets(4d));
    container.getChildren().add(form.buildRegion());
    // The transform field is not added here; IncludeMetadataChangedHandler adds or removes it as
    // this box is toggled.
    includeMetadataField = new FormField(
        "Include metadata",
        BooleanType.trueFalse,
        "When downloading the asset(s), should it's meta data also be downloaded");
    includeMetadataField.updateValue(false);
    includeMetadataField.addValidationListener(
        new IncludeMetadataChangedHandler(
            this));
    form.addItem(sizeField);
    form.addItem(countField);
    form.addItem(directoryField);
    form.addItem(includeMetadataField);
    // Registers the validation source that exposes changeListeners and runs the checks in
    // DownloadFormSource.
    addChild(new DownloadFormSource(this));
  }

  private void collectAssetBounds(List list) {
    for (Asset collection : (List<Asset>)list) {
      // Each asset reports back separately through its own listener, so the totals grow one asset
      // at a time.
      collection.createTask().addListener(
          new AssetLoadListener(this));
    }
  }

  /**
   * Callbacks can arrive off the UI thread, so the totals are changed inside a task that runs on
   * it.
   */
  void addSize(long size) {
    UiThread.execute("Asset download GUI", new AddSizeTask(this, size));
  }

  void addCount(long count) {
    UiThread.execute("Asset download GUI", new AddCountTask(this, count));
  }

  private void queryParentSpace(Namespace namespace) {
    ArgWriter params = SessionManager.newRequest();
    // Both queries share this filter, built from the escaped namespace path placed inside a
    // single-quoted literal.
    String where = (
        "namespace >= '"
        + Strings.escapeChar(namespace.getPath(), "\\", '\'')
        + "' and (asset has content or type='posix/symlink' or "
        + "asset has posix-symlink)");
    params.add("where", where);
    params.add("action", "sum");
    params.add("xpath", "content/size");
    // Size and count come back from two separate calls, to SumSizeResultHandler and
    // CountResultHandler, and can finish in either order.
    AssetServices.query.newCall(
        params.build(),
        new SumSizeResultHandler(this)).invoke();
    ArgWriter countParams = SessionManager.newRequest();
    countParams.add("where", where);
    countParams.add("action", "count");
    AssetServices.query.newCall(
        countParams.build(),
        new CountResultHandler(this)).invoke();
  }

  /**
   * One sum query serves both totals: SizeAndCountResultHandler reads the sum and its element
   * count from the same reply.
   */
  void querySpace(AssetData data) {
    ArgWriter params = new ArgWriter();
    String where = (
        "asset in collection or subcollection of "
        + data.getAssetNumber()
        + " and asset has content");
    params.add("where", where);
    params.add("action", "sum");
    params.add("xpath", "content/size");
    AssetServices.query.newCall(
        params.build(),
        new SizeAndCountResultHandler(this)).invoke();
  }

  void updateTotals(long size, long count) {
    // A zero count, including the 0, 0 sent for an empty reply, blocks the download through
    // DownloadFormSource.
    if (count == 0) {
      nothingToDownload = true;
    }
    UiThread.execute(
        "Asset download GUI", new TotalsUpdateTask(this, size, count));
  }

  @Override
  public Node getNode() {
    return container;
  }

  @Override
  public void accept(ResultCallback2 callback) {
    // Saves the chosen directory for the next form before the task is built.
    lastDirectory = (File)directoryField.getValue();
    FileLocalFile localFile = new FileLocalFile(lastDirectory);
    AssetDownloadControls controls = new AssetDownloadControls();
    controls.setReason("Download from the explorer client");
    Object o = null;
    AssetDownloadTask task;
    // The list branch is the only one that does not read removeHierarchyField, and the list
    // constructor never creates that field.
    if (assets != null) {
      task = new AssetDownloadTask(assets, controls, localFile, true);
    } else if (parentNamespace != null) {
      task = new AssetDownloadTask(
          parentNamespace.getPath(), controls, localFile, totalSize,
          ((Boolean)removeHierarchyField.getValue()).booleanValue(), true);
    } else {
      task = new AssetDownloadTask(
          asset, controls, localFile, totalSize,
          ((Boolean)removeHierarchyField.getValue()).booleanValue());
    }
    // When metadata is included, the selected transform value is passed to the task as its rename
    // pattern.
    if ((Boolean)includeMetadataField.getValue()) {
      task.setRenamePattern((String)transformField.getValue());
    }
    TransferQueue.submit(task);
  }

  public static synchronized void setLastDirectory(File directory) {
    lastDirectory = directory;
  }

  public static synchronized File getLastDirectory() {
    return lastDirectory;
  }
}
