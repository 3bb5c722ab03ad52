/*
 * Shows, for one source mime type, a check box that enables transcoding, a combo box of target
 * types and a scrollable area holding the chosen target's parameter form. Choosing a target runs a
 * task that shows that target's form, taken from the option map once and cached per target. Form
 * edits fire this pane's change listeners. When asked, the pane validates the current form and
 * writes a transcode block with from, to and one param per form value into the caller's arguments.
 */
package app.asset;

import arc.gui.form.Form;
import arc.xml.XmlDocMaker;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

@SuppressWarnings("all")
public class TranscoderOptionsPane extends VBox {
  /**
   * Package-visible so the selection handler can read the chosen target.
   */
  ComboBox targetTypeBox;
  /**
   * Target type to transcode entry as given by the caller; its keys fill the combo box.
   */
  private Map optionForms;
  private VBox optionContainer;
  /**
   * Entries already shown, keyed by target type, so each form gets its change callback only once.
   */
  private Map loadedForms = new HashMap();
  private ScrollPane scrollPane;
  /**
   * Package-visible so the form callback can fire it.
   */
  ListenerList changeListeners = new ListenerList();
  private Form currentForm;

  private MimeType sourceType;

  private MimeType targetType;

  public TranscoderOptionsPane(MimeType sourceType, Map optionForms)
  {
    super(5.0);
    setPadding(new Insets(5.0));

    this.optionForms = optionForms;
    this.sourceType = sourceType;
    this.optionContainer = new VBox(5.0);
    Label label = new Label("Transcode " + sourceType.getMimeTypeName() +
      " assets");
    CheckBox checkBox = new CheckBox();
    // The check box starts unchecked and the target box disabled, so no choice is possible until
    // it is ticked.
    checkBox.setOnAction(new CheckBoxActionHandler(this, checkBox));
    // Creates targetTypeBox, which must exist before the children list below is built.
    populateTargetTypes(optionForms.keySet());

    HBox box = new HBox(5.0, new Node[] { label, checkBox });

    this.scrollPane = new ScrollPane(this.optionContainer);
    NodeStyles.setBackground(this.scrollPane, ColorPalette.BACKGROUND);
    this.scrollPane.setPadding(new Insets(5.0));
    // Hidden until a target with a form is shown.
    this.scrollPane.setVisible(false);

    getChildren().addAll(new Node[] { box, this.targetTypeBox, this.scrollPane });
  }

  void setEnabled(boolean enabled)
  {
    this.targetTypeBox.setDisable(!enabled);
    // The scroll pane is only toggled once a form has been placed in it, so enabling with no
    // target chosen keeps it hidden.
    if (this.optionContainer.getChildren().size() > 0)
      this.scrollPane.setVisible(enabled);
  }

  private void populateTargetTypes(Collection targetTypes)
  {
    this.targetTypeBox = new ComboBox();
    this.targetTypeBox.setCellFactory(new TypeCellFactory(this));

    this.targetTypeBox.setOnAction(new TargetTypeChangeHandler(this));
    this.targetTypeBox.setPromptText("Select target mime type");
    this.targetTypeBox.getItems().addAll(targetTypes);
    this.targetTypeBox.setDisable(true);
  }

  void loadOptions(MimeType target) {
    this.targetType = target;

    // A null target is stored but nothing is shown, so the previous form stays on screen.
    if (target == null) {
      return;
    }
    Log.runTask("Loading transcoder option for for " +
      target.getMimeTypeName(), 
      new OptionsLoadTask(this, target));
  }

  void showOptions(MimeType targetType) {
    // Cached entries reuse the form loaded when the target was first chosen.
    TranscodeEntry targetEntry = (TranscodeEntry)this.loadedForms.get(targetType);
    Form form = null;
    // On first use the entry comes from optionForms and is cached, and the change callback is
    // attached only then so it is never added twice.
    if (targetEntry == null) {
      TranscodeEntry newEntry = (TranscodeEntry)this.optionForms.get(targetType);
      this.loadedForms.put(targetType, newEntry);
      this.scrollPane.setVisible(true);
      form = newEntry.getParameters();
      if (form != null) {
        form.setCallback(new FormChangeForwarder(this));
      }
    } else {
      form = targetEntry.getParameters();
    }
    // Cleared each time so only the current form's region is shown.
    this.optionContainer.getChildren().clear();
    this.currentForm = form;

    if (form != null) {
      // A new region is built each time the form is shown.
      Region formRegion = this.currentForm.buildRegion();
      formRegion.setPrefWidth(320.0);
      this.optionContainer.getChildren().add(formRegion);
      this.scrollPane.setVisible(true);
    } else {
      // Targets without parameters hide the area, which also makes hasOptions false.
      this.scrollPane.setVisible(false);
    }
  }

  public void addChangeListener(ActionListener listener) {
    this.changeListeners.add(listener);
  }

  public ServiceConfig getOptions() {
    if (this.currentForm == null) {
      return ValidationOk.DEFAULT;
    }

    // Returns the form's own validity result; a default OK result is returned above when no form
    // is shown.
    return this.currentForm.checkValidity();
  }

  public boolean hasOptions()
  {
    // Needs a current form and a visible scroll pane; unticking the check box hides the pane and
    // so turns this false.
    return (this.currentForm != null) && (
      (this.scrollPane != null) && this.scrollPane.visibleProperty().get());
  }

  public void writeTo(ArgWriter2 args) {
    if (!hasOptions()) {
      return;
    }

    // The form writes into a throwaway document rooted at sink, whose top-level elements become
    // the params.
    XmlDocMaker options = new XmlDocMaker("sink");
    XmlDocWriter writer = new XmlDocWriter(options);
    this.currentForm.writeTo(writer);

    // For example a form holding quality with value 80 yields a transcode block with from, to and
    // a param named quality with value 80.
    args.push("transcode");
    args.add("from", this.sourceType.getMimeTypeName());
    args.add("to", this.targetType.getMimeTypeName());

    Collection optionList = options.getRoot().elements();
    if (optionList != null) {
      for (XmlElement option : (Collection<XmlElement>) optionList) {
        args.add("param", new String[] { "name", option.name() }, option.value());
      }
    }
    // Closes the block opened by push, so the two must stay paired.
    args.pop();
  }

  public boolean isTargetEnabled() {
    // The enabled state is read from the combo box, which the check box toggles.
    return !this.targetTypeBox.disableProperty().get();
  }
}
