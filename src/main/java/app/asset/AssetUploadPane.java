/*
 * Builds the pane shown by the asset dialog and submits its result. In create mode (no asset) it
 * shows a name/type form above a table of given or dropped files, with an optional metadata editor
 * beside it; in update mode it shows only the metadata editor, if any. Layout runs at once when
 * there is no collection, otherwise after the collection resolves. Each folder row starts a
 * FileStatisticsTask, which removeRows aborts when the row is removed. accept either sends the
 * metadata alone to the create or set service, or queues an import task for the listed files.
 */
package app.asset;

import arc.mf.client.agent.modules.asset.AssetImportTask;
import arc.mf.client.file.LocalFile;
import arc.mf.widgets.asset.meta.MetadataEditorType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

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

public class AssetUploadPane
        extends FormNodeBase
        implements Callback3
{
    /**
     * Returned by getNode; stays null until layout has run, which for a pane with a collection
     * happens only after the collection resolves.
     */
    private Pane rootPane;
    private Pane metaPane;
    private Asset collection;
    
    /**
     * The model entity for new assets, if any.
     */
    private ModelEntity entity;
    /**
     * Null in create mode; layout and submitMetadata branch on it, and in update mode it is the
     * import target.
     */
    AssetData asset;
    /**
     * Only read by submitMetadata, where, if set, it is sent as pid for a create that names a
     * model entity.
     */
    private Asset parentCollection;
    EventListener2 progressView;
    /**
     * Null in update mode, which is why submitMetadata checks it while importFiles, reached only
     * when rows exist, does not.
     */
    AssetForm metaForm;
    /**
     * Null unless options has forms; every use checks for null.
     */
    MetadataEditorPanel metadataEditor;
    /**
     * Zeroed by getSelectedFiles and passed as the size of the import task.
     */
    long totalSize; 
    /**
     * One DataRow per file, each holding an UploadItem; stays null in update mode, which sends
     * accept to submitMetadata.
     */
    List rows;
    DataTable fileTable;
    /**
     * Exists only in create mode; initPendingList listens on its scene, so it must be built before
     * any folder row.
     */
    private VBox contentBox;
    /**
     * File licence agreed
     */
    private boolean licenceAccepted; 
    /**
     * Passed as the collection flag when creating.
     */
    private boolean shareCollection;
    /**
     * Folder statistics tasks started for the rows.
     */
    Collection observed;

    /**
     * Change notification dispatcher.
     */
    CallbackDispatcher changeNotifier =
        new CallbackDispatcher();
    
    public AssetUploadPane(Window window,AssetData asset, List files)
    {
        // Passes no collection, entity or options, so layout runs at once and, with an asset
        // given, takes the update branch with no metadata editor.
        this(window,null,asset,null,files,null);
    }
    
    
    public AssetUploadPane(Window w, Asset c, AssetData a,ModelEntity e, List files, MetadataFormSet options)
    {
        entity = e;
        asset = a;
        collection = c;
        
        // Layout waits for the collection fetch; without a collection the layout runs at once.
        if(c==null) {
            layout(null,a,e,files,options);
        }
        else {
            // The entity, files and options travel in the callback because layout needs them once
            // the collection arrives.
            c.resolve(new UploadCollectionCallback(this,e,files,options));
        }
    }
   
    /*
     * Lays out the form, file table and metadata editor once the collection is loaded.
     */
    void layout(AssetData collection,AssetData asset, ModelEntity entity, List files,MetadataFormSet options)
    {
        // i marks create mode; hasMeta decides whether a metadata editor is built at all.
        boolean i = asset==null;
        boolean hasMeta = options!=null && options.hasForms();
        
        if(i) {
            contentBox = new VBox(10);
                        
            // Create meta form.
            createMetaForm(asset,entity);
            
            // The table must exist before the name check below, since isSingleNewAsset and
            // getSelectedName read rows.
            buildFileTable(files);
            
            // Example: a single readable file has transferred size 1, so the name field is shown
            // and prefilled with the file name; two files, or one folder counting several files,
            // hide it.
            if(this.isSingleNewAsset()) {
                metaForm.setNameVisible(true);
                metaForm.setName(this.getSelectedName());
            }
            else {
                metaForm.setNameVisible(false);
            }
            
            contentBox.getChildren().add(metaForm.getNode());
                    
            // Add the file table
            LayoutUtils.setMarginBottom(fileTable,10d);
            contentBox.
                getChildren().add(fileTable);
           
            LayoutUtils.wrapPadding((Node)contentBox,10d);
                        
        }

        // The editor receives the entity's metadata when an entity is given, else null.
        if(hasMeta) {
            // Create the meta panel.
            metadataEditor =
                MetadataEditorPanel.forCollection(
                    this.collection,
                    options,
                    asset,
                    entity==null?null:entity.getMetadata(),
                    null,MetadataEditorType.BASIC);
            metadataEditor.addListener(new UploadCancelCallback2(this));
            metaPane = metadataEditor.getNode();
        }
        
        // Create mode with metadata shows both panels side by side; update mode shows only the
        // metadata pane, or an empty pane when options has no metadata.
        if(i) {
            if(hasMeta) {
                // Both panels
                this.rootPane =
                    new HBox(15d);
                ((HBox) rootPane).getChildren().addAll(metaPane,contentBox);
            }
            else {
                // One panel
                this.rootPane =
                    contentBox;
            }
        }
        else {
            // Meta only.
            rootPane =
                hasMeta ? metaPane : new VBox();
        }
       
        addChild(new UploadItemsSource(this));
    }
    
    /*
     * Creates and populates the data table
     */
    private void buildFileTable(List files)
    {
        fileTable =
            new DataTable();
        
        fileTable.setEmptyNode(
            new Text("Drag and drop files for upload into this window"));
        
        fileTable.setLimit(Integer.MAX_VALUE);
        fileTable.setLoadingEnabled(true);
       
    
        // Each column key 0 to 3 matches a key under which createRow stores the same UploadItem,
        // so each factory receives the whole item.
        fileTable.addColumnWithWidth(Integer.valueOf(0),null,null,new AssetIdColumnFactory(this),34);
        fileTable.addColumnWithWidth(Integer.valueOf(1),"Name","The name of the file.",new NameColumnFactory(this),200);
        fileTable.addColumnWithHandler(Integer.valueOf(2),"Total","The total number of files to be imported.",new PreviewColumnFactory(this));
        fileTable.addColumnWithHandler(Integer.valueOf(3),"Size","The total amount of data to be imported.",new TypeColumnFactory(this));

        // Only the left edge is drawn: its paint, SOLID style and width 1 sit in the fourth (left)
        // position of each group, while the other three edges have no paint, NONE style and width
        // 0.
        BorderStroke topLine =
            new BorderStroke(null,
                null,
                null,
                ColorConverter.toColor(ColorPalette.BORDER),
                BorderStrokeStyle.NONE,
                BorderStrokeStyle.NONE,
                BorderStrokeStyle.NONE,
                BorderStrokeStyle.SOLID,
                null,
                new BorderWidths(0,0,0,1),
                null);

        fileTable.setBorder(new Border(topLine));
        // Mapping the files creates the rows and starts a statistics task for each folder.
        rows =
            toRows(files);
        
        fileTable.setRecords(rows);
        
        fileTable.setDropHandler(new FileDropHandler(this));
        
        fileTable.setContextMenuHandler(new UploadTaskFactory(this));
    }
    
    void removeRows(List removed)
    {
        // For each given item, the first row whose UploadItem equals it is removed, after aborting
        // its folder statistics task if one was started.
        Iterator riterator =
            removed.iterator();
        
        while(riterator.hasNext()) {
            UploadItem d =
                (UploadItem)riterator.next();
            
            Iterator titerator =
                rows.iterator();
            
            while(titerator.hasNext()) {
                DataRow r =
                    (DataRow)titerator.next();
            
                UploadItem row =
                    (UploadItem)r.getValue(); 
            
                if(row.equals(d)) {
                    FileStatisticsTask task =
                        row.getTask();
                    
                    if(task!=null) {
                        task.abort();
                    }
                    // Breaking right after rows.remove means the inner iterator is never advanced
                    // after the list changed outside it; a second equal row stays.
                    this.rows.remove(r);
                    break;
                }
            }
        }
        
        // The table is given the list again after the removals, then change listeners are notified
        // with null.
        fileTable.setRecords(rows);
        
        run();
        
        // Notify table changed
        changeNotifier.fire(null);
    }
    
    ItemGroup2 createRowMenu(UploadItem d)
    {
        // The menu holds a single Remove entry, which removes just this row through removeRows.
        ItemGroup2 result =
            new ItemGroup2("Content");
        
        result.addChild(
            new SettingItem("Remove",new RemoveRowAction(this,d)));
        
        return result;
    }
    
    /**
     * Return the rows to add to the table.
     */
    List toRows(List files)
    {
        List result = 
            CollectionUtils3.mapSafe(
                files,new FileToRowMapper(this));
        
        return result;
    }
    
    @Override
    public Node getNode()
    {
        return rootPane;
    }
    
    
    /*
     * Create the panel and listen.
     * 
     */
    private NodeProvider createMetaForm(AssetData a, ModelEntity e)
    {   
        metaForm = new AssetForm(a,true,e);
        metaForm.addValidationListener(new NodeRefreshListener(this));
        return metaForm;
    }
        
    /*
     * Get the top row data, return null no data.
     */
    private UploadItem getSelectedRow()
    {
        // Null when there is no first row; otherwise the first row's item, whose name prefills the
        // form in single-file mode.
        DataRow row =
            (DataRow)CollectionUtils.firstElement(rows);
        
        if(row==null) {
            return null;
        }
        
        UploadItem d = (UploadItem) row.getValue();
        return d;
    }
    
    /*
     * True if there are no rows, or a single row counting one file.
     */
    boolean isSingleNewAsset()
    {
        if(CollectionUtils.isNullOrEmpty(rows)) {
            return true;
        }
        if(rows.size()>1) {
            return false;
        }
        
        UploadItem d =
            (UploadItem)((DataRow)rows.get(0)).getValue();
        
        // A readable file row records 1 as transferred size, a folder its number of files.
        return d.getTransferredSize()==1;
    }

    /*
     * Get the selected name, return null if no data
     */
    String getSelectedName()
    {
        UploadItem d =
            getSelectedRow();
        
        if(d==null) {
            return null;
        }
        return d.getName();
    }
    
    private void initPendingList()
    {
        // Created once, on the first folder row, so the scene listener is registered only once.
        if(observed!=null) {
            return;
        }
    
        observed =
            new ArrayList(1);
    
        contentBox.sceneProperty().addListener(new SceneCloseListener(this));
    }
    
    /**
     * Create a row; folders are sized by a background task.
     */
    DataRow createRow(File f)
    {
        LocalFile file =
            new FileLocalFile(f);

        UploadItem d =
            new UploadItem(file);
        
        d.addListener(new UploadCancelCallback(this));
        
        DataRow row =
            new DataRow();
        
        row.setValue(d);
        
        row.putValue(Integer.valueOf(0),d);
        row.putValue(Integer.valueOf(1),d);
        row.putValue(Integer.valueOf(2),d);
        row.putValue(Integer.valueOf(3),d);
  
        // The task is kept on the item so removeRows can abort it, and in observed with the other
        // folder tasks; UploadTaskListener is polled with an interval of 500.
        if(file.isDirectory()) {
            
            initPendingList();
            
            FileStatisticsTask task =
                new FileStatisticsTask(f);
            
            observed.add(task);

            d.setTask(task);
              
            task.start();
            
            task.startPollingEvery(500,new UploadTaskListener(this,d,task));
        }
        else {
            // A plain file counts as one file, and its byte size is stored as the uploaded bytes.
            d.setSize(1);
            // Unreadable files are marked with 0 transferred instead of 1.
            d.setTransferredSize(f.canRead()?1:0);
            d.setUploadedBytes(file.getSize());
            d.setActive(true);
        }
        return row;
    }
    
    /*
     * Resets the total size and returns the files of all rows.
     */
    private List getSelectedFiles()
    {
        // Each call starts totalSize at zero; importFiles calls this twice, first through
        // isSingleNonFolder, and passes totalSize as left by the later call.
        totalSize = 0;
        
        List result =
            CollectionUtils3.mapSafe(rows,new UploadFileConverter(this));
        
        return result;
    }

    private boolean isSingleNonFolder()
    {
        List files =
            getSelectedFiles();
        
        // Example: no files or one plain file give true, so importFiles uses the form's name; two
        // files or one folder give false and the name is left null.
        if(files.isEmpty()) {
            return true;
        }
        if(files.size()>1) {
            return false;
        }
        if(((LocalFile)files.get(0)).isDirectory()) {
            return false;
        }
        return true;
    }
    
    /**
     * Called on confirmation: with no files only the metadata is
     * submitted, otherwise the files are imported.
     */
    @Override
    public void accept(ResultCallback2 c)
    {
        if(CollectionUtils.isNullOrEmpty(rows)) {
            submitMetadata(c);
        }
        else {
            importFiles(c);
        }
    }
    
    /**
     * Submit the asset create or set service with the current 
     * metadata.
     */
    private void submitMetadata(ResultCallback2 c)
    {
        // Example: a create sends pid with the collection id; an update of asset number N sends id
        // N together with the replace-all-meta flag.
        ArgWriter args =
            new ArgWriter();
                        
        if(asset==null) {
            args.put("pid",collection.getId());
        }
        else {
            args.put("id",asset.getAssetNumber());
            args.putFlag("replace-all-meta",true);
        }
        
        if(metadataEditor!=null && metadataEditor.isMissingAllowed())
        {
            args.putFlag("allow-incomplete-meta",true);
        }
        
        if(metadataEditor!=null && metadataEditor.isInvalidAllowed())
        {
            args.putFlag("allow-invalid-meta",true);
        }
        
        String name =
            metaForm==null?null:metaForm.getName();

        String type =
            metaForm==null?null:metaForm.getType();

        String description =
            metaForm==null?null:metaForm.getDescription();

        // Name, type and description are only sent when the form gives a value; in update mode
        // there is no form, so none are sent.
        if(name!=null) {
            args.put("name",name);
        }
        
        // Model, if defined by the entity
        if(asset==null && entity!=null) {
            args.put("model",entity.getFullType());
            if(parentCollection!=null) {
                args.put("pid",parentCollection.getId());
            }        
        }
        
        if(type!=null) {        
            args.put("type",type);
        }
        
        if(description!=null) {
            args.put("description",description);
        }
        
        // Flags only used when creating
        if(asset==null) {
            // The collection and licence flags are only added when true.
            if(shareCollection) {
                args.putFlag("collection",shareCollection);
            }
            if(licenceAccepted) {
                args.putFlag("licence",licenceAccepted);
            }
        }
        
        if(metadataEditor!=null) {
            // push and pop wrap the editor's output in a meta element.
            args.push("meta");
            metadataEditor.writeTo(args);
            args.pop();
        }
        
        Service op=
            (asset==null)
            ?AssetServices.assetCreate
                :AssetServices.assetSet;
        
        AssetCreateCallback cb =
            new AssetCreateCallback(this,c);
        
        op.newCall(args.build(),cb).invoke();
    }
    
    /**
     * Set the settings for the import.
     * <p>
     * Add in the metadata, create and submit the import task, and tell the
     * callback that it was submitted.
     */
    private void importFiles(ResultCallback2 c)
    {
        SearchCriteria criteria =
            new SearchCriteria();
        
        // Only a single plain file takes the form's name; metaForm needs no null check here
        // because rows, and so this path, exist only when the create branch of layout built the
        // form.
        String name = isSingleNonFolder() ?
            metaForm.getName(): null;
        
        String type = metaForm.getType();
        String description = metaForm.getDescription();
        
        criteria.setName(name);
        criteria.setType(type);
        criteria.setDescription(description);
        criteria.setImportLimit(RequestLimits.getImportLimit());
        // Recursive by default; the collection branch below replaces this with the collection
        // flag.
        criteria.setRecursive(true);
                        
        // Add metadata from the editor
        if(metadataEditor!=null)
        {
            XmlDocWriter meta = new XmlDocWriter("meta");
            metadataEditor.writeTo(meta);
            
            criteria.setMeta(meta.getElement(),false);
            
            if(metadataEditor.isMissingAllowed()) {
                criteria.setAllowIncompleteMeta(true);
            }
            if(metadataEditor.isInvalidAllowed()) {
                criteria.setAllowInvalidMeta(true);
            }
        }
        
        List files =
            getSelectedFiles();
        
        AssetImportTask task=null;
        
        // With no collection, files are imported into the existing asset; otherwise new assets
        // go into the collection, recursively only when it is a collection asset.
        if(this.collection==null) {
            task = 
                AssetImportTask.create(
                    asset,files,criteria,totalSize);
        }
        else {
            criteria.setRecursive(collection.getData().isCollection());
            criteria.setOverwrite(true);

            task = 
                AssetImportTask.create(
                    collection.getData(),files,criteria,totalSize);
        }
        
        TransferQueue.submit(task);
        // Success is reported once the task is queued; c is not passed to the task, so it learns
        // nothing of the transfer itself.
        c.onResult(true);
    }
}
