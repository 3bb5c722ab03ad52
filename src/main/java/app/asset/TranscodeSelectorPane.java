/*
 * Lets the user pick a source mime type from a list on the left and shows that type's transcoder
 * options pane on the right. The list is filled when the transcode map finishes loading. Each
 * options pane is created on first selection, cached by type and reused, so its settings survive
 * switching between types. Changes in any pane are relayed to this pane's listeners, and callers
 * then query isConfigured and writeOptions per mime type.
 */
package app.asset;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.geometry.Insets;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

@SuppressWarnings("all")
public class TranscodeSelectorPane extends HBox {
    private TranscodeMap transcodeMap;
    private DataTable typeList;
    /**
     * Options panes keyed by source type; entries are added on first selection and never removed.
     */
    private Map panesByType = new HashMap();
    private VBox optionContainer;
    private ListenerList changeListeners = new ListenerList();
    private TranscoderOptionsPane currentPane;
    /**
     * Null until the map load completes; isConfigured and writeOptions do nothing while it is null
     * or empty.
     */
    private Collection types;

    public TranscodeSelectorPane(TranscodeMap transcodeMap) {
        super(10.0);
        setPadding(new Insets(5.0));

        this.transcodeMap = transcodeMap;

        this.optionContainer = new VBox();
        HBox.setHgrow(optionContainer, Priority.ALWAYS);

        this.typeList = new DataTable();
        // No row limit, so every source type is listed.
        typeList.setLimit(Integer.MAX_VALUE);
        typeList.setLoadingNode(new Text("Loading ..."));
        typeList.setEmptyNode(new Text("No transcoders available"));
        typeList.setRecords(null);
        typeList.setPrefWidth(160.0);
        typeList.setSelectionListener(new TypeSelectionListener(this));

        typeList.addColumnWithWidth(
           Integer.valueOf(0),
           "From type",
           "From mime type",
           new TypeLabelFactory(this),
           150.0);

        getChildren().addAll(typeList, optionContainer);

        // Without a map no load starts and the type list never receives records.
        if (transcodeMap != null) {
            Future job = transcodeMap.load();
            job.addListener(new TypeListListener(this));
        }
    }

    /**
     * The delivered list is ignored; the source types are read again from the map.
     */
    void reload(List transcoderMap) {
        setTypes(this.transcodeMap.getSources());
    }

    private void setTypes(Collection mimeTypes) {
        // Each mime type becomes a row whose column 0 holds the type, matching the single column
        // added in the constructor.
        List list = CollectionUtils3.mapSafe(mimeTypes, new TypeItemMapper(this));
        types = mimeTypes;
        typeList.setRecords(list);
    }

    void selectType(MimeType type) {
        TranscoderOptionsPane pane = (TranscoderOptionsPane)panesByType.get(type);
        // The first selection of a type builds its pane from the map's targets for that type and
        // hooks the pane's changes into this pane's listeners.
        if (pane == null) {
            Map targets = transcodeMap.getTargets(type);
            pane = new TranscoderOptionsPane(type, targets);
            panesByType.put(type, pane);
            pane.addChangeListener(new ChangeForwarder(this));
        }

        currentPane = pane;
        // Only the selected pane is shown; the others stay cached off-screen.
        optionContainer.getChildren().clear();
        optionContainer.getChildren().add(pane);
    }

    void notifyChanged() {
        changeListeners.fire();
    }

    /**
     * True once any type has been selected; deselection leaves the current pane in place.
     */
    public boolean hasSelection() {
        if (currentPane == null) {
            return false;
        }
        return true;
    }

    /**
     * Without a selection a default OK result is returned, otherwise the selected pane's validity
     * result.
     */
    public ServiceConfig getOptions() {
        if (currentPane == null) {
            return ValidationOk.DEFAULT;
        }
        return currentPane.getOptions();
    }

    public void addChangeListener(ActionListener listener) {
        changeListeners.add(listener);
    }

    /**
     * A type counts as configured only if its pane exists, its target box is enabled and it has a
     * visible form.
     */
    public boolean isConfigured(MimeType mimeType) {
        if (CollectionUtils.isNullOrEmpty(this.types)) {
            return false;
        }
        TranscoderOptionsPane pane = (TranscoderOptionsPane)panesByType.get(mimeType);
        if (pane == null) {
            return false;
        }
        if (!pane.isTargetEnabled()) {
            return false;
        }
        return pane.hasOptions();
    }

    /**
     * Nothing is written unless the type's pane exists and is enabled; the pane also skips writing
     * when it shows no form.
     */
    public void writeOptions(MimeType mimeType, ArgWriter2 args) {
        if (CollectionUtils.isNullOrEmpty(this.types)) {
            return;
        }
        TranscoderOptionsPane pane = (TranscoderOptionsPane)this.panesByType.get(mimeType);
        if (pane == null) {
            return;
        }
        if (!pane.isTargetEnabled())
            return;
        pane.writeTo(args);
    }

    public Collection getTypes() {
        return this.types;
    }
}
