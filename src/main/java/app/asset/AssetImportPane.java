/*
 * Builds the panel that creates or updates an asset from local files. For a new asset it shows an
 * asset form and a file table, with an optional metadata editor to their left. Files become
 * DataRows that hold UploadItems, and a directory also gets a FileStatisticsTask that is tracked
 * in tasks. Edits to the form, the metadata editor or the rows fire changeNotifier. On accept, an
 * empty table creates or updates the asset record through the asset services, while rows are sent
 * to the TransferQueue as one AssetImportTask.
 */
package app.asset;

import arc.mf.client.agent.modules.asset.AssetImportTask;
import arc.mf.client.file.LocalFile;
import arc.mf.widgets.asset.meta.MetadataEditorType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.IntStream;

import javafx.scene.Node;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Window;

public class AssetImportPane
        extends FormNodeBase
        
        implements Callback3
        {
    private Namespace namespace;
    /**
     * The parent passed in. Null means a new asset is created in namespace; otherwise requests
     * address this asset.
     */
    AssetData asset;
    AssetForm uploadForm;
    // All files added for upload, before they are mapped to rows
    List uploadFiles = new ArrayList();
    DataTable fileTable;
    /**
     * One DataRow per file from createRows. It stays null when an existing asset is shown, because
     * no table is built then.
     */
    List rows;

    /*
     * File statistics tasks started for directories
     */
    Collection tasks;

    /**
     * Fired after row removal and after edits to the form or the metadata editor, so the hosting
     * dialog can revalidate.
     */
    CallbackDispatcher changeNotifier = new CallbackDispatcher();

    private VBox importPanel;
    private Pane metaPane;

    /**
     * Zeroed by every getImportFiles call before the rows are mapped, then passed to
     * AssetImportTask.create.
     */
    long totalSize;

    MetadataEditorPanel metadataEditor;
    
    private Pane rootNode;
    private ModelEntity entity;
    private boolean licenceAccepted;
    private Asset parentCollection;
    private boolean shareCollection;
    
    /**
     * The follow-symlinks setting the current rows were built with. UploadFormChangeListener
     * compares it with the form and rebuilds the rows when the two differ.
     */
    boolean followSymlinks = false;

    EventListener2 listener;
    
    public AssetImportPane(Window owner,
            AssetData parent,
            List targetFiles)
        {
        this(owner, null, parent, null, targetFiles, null);
        }

    public AssetImportPane(Window owner, 
            Namespace ns,
            AssetData parent,
            ModelEntity entity,
            List targetFiles,
            MetadataFormSet metadataForms)
        {
        this.entity = entity;
        
        asset = parent;
        namespace = ns;
        
        // Only a new asset gets the asset form and file table; for an existing one uploadForm,
        // fileTable and rows stay null.
        boolean isImport = parent == null;
        boolean hasMetaForm = metadataForms != null && metadataForms.hasForms();

        if (isImport)
            {
            importPanel = new VBox(10);
            
            // The form must exist before setNameVisible below. buildFileTable must run before
            // isSingleNewAsset, which reads rows.
            createMetaForm(ns, parent, entity);
            buildFileTable(targetFiles);
            
            /*
             * A single entry
             */
            if (isSingleNewAsset())
                {
                /*
                 * Show the name field
                 */
                uploadForm.setNameVisible(true);
                
                /*
                 * Default name to item name
                 */
                uploadForm.setName(getFirstItemName());
                }
            else
                {
                // Example: one readable file gives one row with a transferred size of 1, so the
                // branch above shows the name field prefilled with that file's name. Two files
                // land here, because a single name cannot fit several assets.
                uploadForm.setNameVisible(false);
                }
            
            importPanel.getChildren().add(uploadForm.getNode());
            LayoutUtils.setMarginBottom(fileTable, 10);
            importPanel.getChildren().add(fileTable);
            LayoutUtils.wrapPadding((Node) importPanel, 10);
            }

        if (hasMetaForm)
            {
            metadataEditor = MetadataEditorPanel.forNamespace(namespace, 
                    metadataForms, 
                    asset,
                    entity == null ? null : entity.getMetadata(),
                    null, 
                    MetadataEditorType.BASIC);
            // Metadata edits reach changeNotifier through ContentChangeListener.
            metadataEditor.addListener(new ContentChangeListener(this));
            metaPane = metadataEditor.getNode();
            }

        // For creating a new asset
        if (isImport)
            {
            // Add meta editor to the left if it exists
            if (hasMetaForm)
                {
                // Editor on the left and import panel on the right, with a gap of 15.
                rootNode = new HBox(15);
                rootNode.getChildren().addAll(metaPane, importPanel);
                }
            else
                {
                // Just import panel
                rootNode = importPanel;
                }
            }
        else
            {
            // Existing asset. Only need to be showing meta, or an empty pane without metadata forms
            rootNode = hasMetaForm ? metaPane : new VBox();
            }
        
        addChild(new UploadItemsSource2(this));
        }

    private void buildFileTable(List targetFiles)
        {
        fileTable = new DataTable();

        fileTable.setEmptyNode(new Text("Drag and drop files for upload into this window"));
        // No row cap, so every added file is listed.
        fileTable.setLimit(Integer.MAX_VALUE);
        fileTable.setLoadingEnabled(true);
        // Column keys 0 to 3 are among the keys that createFileItem fills on each DataRow with the
        // row's UploadItem.
        fileTable.addColumnWithWidth(Integer.valueOf(0), null, null, new AssetIdColumnFactory2(this), 34);
        fileTable.addColumnWithWidth(Integer.valueOf(1), "Name", "The name of the file.", new NameColumnFactory2(this), 200);
        fileTable.addColumnWithHandler(Integer.valueOf(2), "Total", "The total number of files to be imported.", new PreviewColumnFactory2(this));
        fileTable.addColumnWithHandler(Integer.valueOf(3), "Size", "The total amount of data to be imported.", new TypeColumnFactory2(this));

        // Left border
        BorderStroke stroke = new BorderStroke(null, null, null, ColorConverter.toColor(ColorPalette.BORDER), BorderStrokeStyle.NONE, BorderStrokeStyle.NONE, BorderStrokeStyle.NONE, BorderStrokeStyle.SOLID, null, new BorderWidths(0, 0, 0, 1), null);
        // The stroke draws only the left edge: solid and 1 wide, while the other sides are NONE
        // with zero width.
        fileTable.setBorder(new Border(stroke));

        rows = createRows(targetFiles);
        // The raw files are kept so the rows can be rebuilt from them when the follow-symlinks
        // setting changes.
        uploadFiles = CollectionUtils.appendAll(uploadFiles, targetFiles);
        
        fileTable.setRecords(rows);
        fileTable.setDropHandler(new FileDropHandler2(this));

        fileTable.setContextMenuHandler(new UploadTaskFactory2(this));
        }

    /**
     * Removes the row whose UploadItem equals each removed item and aborts that row's statistics
     * task if it has one. It then refreshes the table, runs the base run and notifies listeners.
     * Items with no matching row are ignored.
     */
    void removeImportedFiles(List removed)
        {
        for (Object item:removed)
            {
            UploadItem it = (UploadItem)item;
            
            for (Object entry : rows)
                {
                DataRow row = (DataRow)entry;
                UploadItem candidate = (UploadItem)row.getValue();
                if (candidate.equals(it))
                    {
                    FileStatisticsTask task = candidate.getTask();
                    if (task != null)
                        {
                        task.abort();
                        }
                    
                    rows.remove(row);
                    // Leave the inner loop at once: the list was just changed, and only the first
                    // matching row is removed.
                    break;
                    }
                }
            }

        fileTable.setRecords(rows);
        super.run();
        
        changeNotifier.fire(null);
        }

    ItemGroup2 buildRowMenu(UploadItem row)
        {
        ItemGroup2 actions = new ItemGroup2("Content");
        // The menu's single Remove entry runs UploadStartRunnable for this row.
        actions.addChild(new SettingItem("Remove", new UploadStartRunnable(this, row)));
        return actions;
        }

    List createRows(List items)
        {
        // Maps each File to a DataRow through createFileItem. It is used at build time and when
        // the symlink setting changes.
        return CollectionUtils3.mapSafe(items, new FileToItemFunction(this));
        }

    @Override
    public Node getNode()
        {
        return rootNode;
        }

    private NodeProvider createMetaForm(Namespace ns, AssetData parent, ModelEntity entity)
        {
        // The form's validation changes go to UploadFormChangeListener, which fires changeNotifier
        // and may rebuild the rows.
        uploadForm = new AssetForm(parent, true, entity);
        uploadForm.addValidationListener(new UploadFormChangeListener(this));
        return uploadForm;
        }

    boolean isSingleNewAsset()
        {
        // An empty table counts as single, so the name field is shown for a bare asset.
        if (CollectionUtils.isNullOrEmpty(rows))
            {
            return true;
            }

        // Only default a name for a single entry
        if (rows.size() > 1)
            {
            return false;
            }

        UploadItem item = (UploadItem)((DataRow)rows.get(0)).getValue();
        // createFileItem sets 1 for a readable file or an unfollowed symlink, so only such a row
        // gets a default name.
        return item.getTransferredSize() == 1;
        }

    private UploadItem getFirstItem()
        {
        // Null when rows is empty, and getFirstItemName then returns null as well.
        DataRow firstRow = (DataRow)CollectionUtils.firstElement(rows);
        if (firstRow == null)
            {
            return null;
            }

        return (UploadItem)firstRow.getValue();
        }

    String getFirstItemName()
        {
        UploadItem item = getFirstItem();
        if (item == null)
            {
            return null;
            }
        else
            {
            return item.getName();
            }
        }

    private void installSceneListener()
        {
        // tasks is created here on the first directory, so it also marks the scene listener as
        // already installed.
        if (tasks != null)
            {
            return;
            }

        tasks = new ArrayList(1);
        // When the panel gets a window, SceneChangeListener sets that window's close handler.
        importPanel.sceneProperty().addListener(new SceneChangeListener(this));
        }

    /**
     * Creates the table row for a file. Directories get a background statistics task.
     */
    DataRow createFileItem(File file)
        {
        LocalFile lf = new FileLocalFile(file);
        UploadItem row = new UploadItem(lf);
        row.addListener(new UploadCancelCallback3(this));

        DataRow dataRow = new DataRow();
        dataRow.setValue(row);

        // Stores the same UploadItem under keys 0 to 4 so that each column factory finds it under
        // its own key.
        IntStream.range(0, 5).forEach(i -> dataRow.putValue(i, row));

        if (lf.isDirectory())
            {
            // Directories need size information looked up
            installSceneListener();

            // The task follows symlinks only if followSymlinks was set when this row was built.
            FileStatisticsTask task = new FileStatisticsTask(file, followSymlinks);
            row.setTask(task);
            tasks.add(task);

            task.start();
            // Polls the running task every 500 through UploadTaskListener2, in the unit that
            // startPollingEvery takes, for this row.
            task.startPollingEvery(500, new UploadTaskListener2(this, row, task));
            }
        else
            {
            // Example: an unreadable regular file leaves this false, so its counts are not set to
            // 1.
            boolean canUpload = false;
            // Without following symlinks, a symbolic link can be uploaded as it is. Otherwise,
            // readability of the file (or the link's target) decides.
            if (lf.isSymbolicLink() && ! followSymlinks)
                {
                // Symbolic link, not followed
                canUpload = true;
                }
            else
                {
                if (file.canRead())
                    {
                    // Readable file or followed symlink
                    canUpload = true;
                    }
                }

            if (canUpload)
                {
                // A single file counts as one item
                row.setTransferredSize(1);
                row.setSize(1);
                }

            // Still set size for information though
            row.setUploadedBytes(lf.getSize());
            
            // Only plain files and symlinks are marked active here; directory rows are not.
            row.setActive(true);
            }

        return dataRow;
        }

    /**
     * Local files for the rows. Resets the total size.
     */
    private List getImportFiles()
        {
        // Any value left from an earlier call is dropped before UploadFileConverter2 maps the
        // rows.
        totalSize = 0;

        return CollectionUtils3.mapSafe(rows, new UploadFileConverter2(this));
        }

    /**
     * True for no rows, or for one row whose file is not a directory. Only then is the form's name
     * sent with an import.
     */
    private boolean isSingleNonFolder()
        {
        List files = getImportFiles();
        if (files.isEmpty())
            {
            return true;
            }

        if (files.size() > 1)
            {
            return false;
            }

        LocalFile fout = (LocalFile)files.get(0);
        if (fout.isDirectory())
            {
            return false;
            }

        return true;
        }

    @Override
    public void accept(ResultCallback2 callback)
        {
        // With no rows there is no local content, so only the asset record is created or updated.
        // Otherwise the files are imported.
        if (CollectionUtils.isNullOrEmpty(rows))
            {
            uploadNewAsset(callback);
            }
        else
            {
            importAssets(callback);
            }
        }

    private void uploadNewAsset(ResultCallback2 callback)
        {
        ArgWriter request = SessionManager.newRequest();
        // A new asset is placed by namespace path. An existing one is addressed by asset number,
        // and all of its metadata is replaced.
        if (asset == null)
            {
            request.put("namespace", namespace.getPath());
            }
        else
            {
            request.put("id", asset.getAssetNumber());
            request.putFlag("replace-all-meta", true);
            }
        
        if (metadataEditor != null && metadataEditor.isMissingAllowed())
            {
            request.putFlag("allow-incomplete-meta", true);
            }
        
        if (metadataEditor != null && metadataEditor.isInvalidAllowed())
            {
            request.putFlag("allow-invalid-meta", true);
            }

        String name = uploadForm == null ? null : uploadForm.getName();
        String type = uploadForm == null ? null : uploadForm.getType();
        String desc = uploadForm == null ? null : uploadForm.getDescription();
        Boolean includeSymlinks = uploadForm == null ? null : Boolean.valueOf(!uploadForm.isFollowSymlinks());

        if (name != null)
            {
            request.put("name", name);
            }
        
        if (asset == null)
            {
            // model is sent only on create and only with an entity, and pid also needs
            // parentCollection.
            if (entity != null)
                {
                request.put("model", entity.getFullType());
                
                // Parent collection, if one is set
                if (parentCollection != null)
                    {
                    request.put("pid", parentCollection.getId());
                    }
                }
            }

        if (type != null)
            {
            request.put("type", type);
            }

        if (desc != null)
            {
            request.put("description", desc);
            }
        
        // Only allow these settings for a create
        if (asset == null)
            {
            // These flags are sent only when they are true.
            if (shareCollection)
                {
                request.putFlag("collection", shareCollection);
                }

            if (licenceAccepted)
                {
                request.putFlag("licence", licenceAccepted);
                }
            }

        // The editor's values are nested in a meta element. The request then goes to assetCreate
        // for a new asset or to assetSet for an existing one, and AssetCreateCallback2 hands the
        // outcome to callback.
        if (metadataEditor != null)
            {
            request.push("meta");
            metadataEditor.writeTo(request);
            request.end();
            }

        // Create or update the asset on the server
        (asset == null ? AssetServices.assetCreate : AssetServices.assetSet)
                .newCall(request.build(), new AssetCreateCallback2(this, callback)).invoke();
        }

    private void importAssets(ResultCallback2 callback)
        {
        SearchCriteria criteria = new SearchCriteria();

        // Cannot set a name for multiple assets
        String name = isSingleNonFolder() ? uploadForm.getName() : null;
        // rows is non-empty only when the constructor built the file table, and that also built
        // uploadForm.
        String type = uploadForm.getType();
        String desc = uploadForm.getDescription();

        criteria.setName(name);
        criteria.setType(type);
        criteria.setDescription(desc);

        // The form's symlink choice goes to the import, so the server follows the same rule that
        // the rows were built with.
        boolean setSymlinks = uploadForm.isFollowSymlinks();
        criteria.setFollowSymlinks(Boolean.valueOf(setSymlinks));

        criteria.setImportLimit(RequestLimits.getImportLimit());

        // Directories are imported together with their contents.
        criteria.setRecursive(true);

        if (metadataEditor != null)
            {
            XmlDocWriter w = new XmlDocWriter("meta");
            metadataEditor.writeTo(w);
            // Here the metadata is passed as an XML element, not as nested request arguments as in
            // uploadNewAsset.
            criteria.setMeta(w.getElement(), false);
            
            if (metadataEditor.isMissingAllowed())
                {
                criteria.setAllowIncompleteMeta(true);
                }
            
            if (metadataEditor.isInvalidAllowed())
                {
                criteria.setAllowInvalidMeta(true);
                }
            }

        // isSingleNonFolder has already zeroed totalSize. This later call sets the value passed to
        // the task.
        List files = getImportFiles();
        final AssetImportTask task;
        // Without a namespace the task is created for asset; with one, the namespace path is put
        // on the criteria.
        if (namespace == null)
            {
            task = AssetImportTask.create(asset, files, criteria, totalSize);
            }
        else
            {
            criteria.setNamespace(namespace.getPath());
            task = AssetImportTask.create(files, criteria, totalSize);
            }

        TransferQueue.submit(task);
        // Success is reported as soon as the task is queued, not when the transfer ends.
        callback.onResult(true);
        }
    }
