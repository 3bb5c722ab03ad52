/*
 * Editable spinner for long values within [min, max] that fills the region it sits in. The value
 * property is the shared state: LongFieldListener sets it from typed text, SpinnerStepFactory
 * moves it through step, and setValue writes both the property and the editor text.
 * NumericKeyFilter consumes typed characters other than digits and an allowed minus sign.
 */
package app.asset;

import javafx.beans.property.LongProperty;
import javafx.beans.property.StringProperty;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Spinner;
import javafx.scene.control.TextInputControl;
import javafx.scene.layout.Region;

public class LongSpinnerField extends Region {

    long min;
    long max;

    LongValueProperty value;
    private Spinner spinner;
    private KeyHandlerChain keyHandler;

    public LongSpinnerField(Long val, long min, long max) {
        this(min, max, val);
    }

    public LongSpinnerField(long min, long max, Long val) {
        this.min = min;
        this.max = max;

        value = new LongValueProperty();
        spinner = new Spinner();
        spinner.prefWidthProperty().bind(widthProperty());
        spinner.prefHeightProperty().bind(heightProperty());
        getChildren().add(spinner);

        // The initial value is set only on the property, before the listener below is registered,
        // so it is not written into the editor text here.
        if (val != null) value.setValue(val);
        spinner.setEditable(true);
        spinner.getEditor().setAlignment(Pos.CENTER_RIGHT);
        spinner.setValueFactory(new SpinnerStepFactory(this));
        spinner.getEditor().setOnKeyTyped(new NumericKeyFilter(this));

        editorTextProperty().addListener(new LongFieldListener(this));
    }

    String getEditorText() {
        return spinner.getEditor().getText();
    }

    void setEditorText(String text) {
        spinner.getEditor().setText(text);
    }

    private StringProperty editorTextProperty() {
        return spinner.getEditor().textProperty();
    }

    int getEditorCaretPosition() {
        return spinner.getEditor().getCaretPosition();
    }

    /**
     * Moves by multiplier and wraps: with min 0 and max 9, +1 from 9 gives 0 and -1 from 0 gives
     * 9; an empty value starts from min.
     */
    void step(int multiplier) {
        Long current = getValue();
        if (current == null) {
            current = min;
        }

        // wraps around at both ends of the range
        Long newVal = current + multiplier;
        if (newVal < min) {
            newVal = max;
        }
        else if (newVal > max) {
            newVal = min;
        }
        setValue(newVal);
    }

    /**
     * True when the selection covers the whole editor text, which includes empty text with an
     * empty selection.
     */
    boolean isAllSelected() {
        TextInputControl editor = spinner.getEditor();
        return editor.getSelection().getLength() == editor.getLength();
    }

    public boolean hasText() {
        return !Strings.isEmpty(getEditorText());
    }

    public void selectAll() {
        spinner.getEditor().selectAll();
    }

    public Long getValue() {
        Number value = this.value.getValue();
        if (value == null) {
            return null;
        }
        return value.longValue();
    }

    /**
     * val must not be null, since its text is written into the editor.
     */
    public void setValue(Long val) {
        value.setValue(val);
        setEditorText(val.toString());
    }

    public void setDisplayText(String text) {
        setEditorText(text);
    }

    public LongProperty valueProperty() {
        return value;
    }

    public void setEnabled(boolean b) {
        super.setDisabled(!b);
    }

    protected void onInvalidText(String newText) {
    }

    public void addKeyHandler(EventHandler keyFilter) {
        keyHandler = KeyHandlerChain.attach(keyHandler, spinner, keyFilter);
    }
}
