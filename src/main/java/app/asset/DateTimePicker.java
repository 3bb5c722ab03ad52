/*
 * Date field with an optional time field side by side, whose combined value is read back as a
 * java.util.Date. The constructor splits an initial Date into date and time parts, builds each
 * picker and hooks listeners that route value changes, commits and focus loss to fireChange, which
 * runs onChange and then notifies registered listeners through Log.runTask. Since several hooks
 * can fire for one edit, listeners may be notified more than once. getDate parses the editor text
 * on each call rather than keeping a stored value.
 */
package app.asset;

import arc.gui.jfx.widget.input.TimePicker;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

import javafx.scene.control.DatePicker;
import javafx.scene.layout.HBox;
import javafx.util.Callback;

public class DateTimePicker extends HBox implements Validatable {

    /**
     * Two-digit day, abbreviated month name and four-digit year joined by hyphens; the month name
     * follows the default locale.
     */
    static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("dd-MMM-yyyy");
    
    DatePicker datePicker;
    TimePicker timePicker;
    /**
     * Fixed at construction; when false, timePicker stays null and each use of it is guarded by
     * this flag.
     */
    boolean showTime;
    ListenerList listeners = new ListenerList();
    
    public DateTimePicker() {
        this(null, true, true);
    }
    
    public DateTimePicker(Date date, boolean showTime, boolean isSecondsField) {
        // Spacing of 5 between the pickers; PrefWidthListener takes 2.5 from each width to allow
        // for it.
        super(5);
        this.showTime = showTime;
        LocalDate datePart = null;
        LocalTime timePart = null;
        if (date != null) {
            datePart = DateUtils.toLocalDate(date);
            timePart = DateUtils.toLocalTime(date);
        }
        setDatePicker(datePart);
        getChildren().add(datePicker);
        if (this.showTime) {
            setTimePicker(timePart, isSecondsField);
            getChildren().add(timePicker);
        }
        prefWidthProperty().addListener(new PrefWidthListener(this));
    }
    
    private void setDatePicker(LocalDate date) {
        datePicker = new DatePicker(date);
        datePicker.valueProperty().addListener(new DatePickerListener(this));
        datePicker.setConverter(new DateStringConverter2(this));
        datePicker.setOnAction(new DateActionHandler(this));
        datePicker.focusedProperty().addListener(new DateFocusListener(this));
    }
    
    private void setTimePicker(LocalTime time, boolean isSecondsField) {
        timePicker = new TimePicker(time, isSecondsField);
        timePicker.valueProperty().addListener(new TimeValueListener(this));
        timePicker.focusedProperty().addListener(new TimeFocusListener(this));
    }
    
    @Override
    public boolean isValid() {
        // Valid only when the text parses to a date, or the date is blank but a time is set.
        return getDate() != null;
    }
    
    public Date getDate() {
        return parseDate();
    }
    
    public void setDate(Date date) {
        if (date == null) {
            datePicker.setValue(null);
            if (showTime) timePicker.reset();
        }
        else {
            LocalDate datePart = DateUtils.toLocalDate(date);
            datePicker.setValue(datePart);
            if (showTime) {
                LocalTime timePart = DateUtils.toLocalTime(date);
                timePicker.setTime(timePart);
            }
        }
    }
    
    private LocalTime getTime() {
        if (!showTime) return null;
        return (LocalTime) timePicker.getValue();
    }
    
    public Date parseDate() {
        LocalTime time = getTime();
        String date = datePicker.getEditor().getText();
        Date datetime = null;
        // A blank date with a time means today at that time; with no time there is no value.
        if (Strings.isBlank(date)) {
            if (time == null) return null;
            else date = null;
        }
        try {
            datetime = DateUtils.toDateTime(date==null ? LocalDate.now() : LocalDate.parse(date, DATE_FORMAT), time);
        } catch (DateTimeParseException e) {
            datetime = null;
        }
        return datetime;
    }
    
    public void clear() {
        setDate((Date) null);
    }
    
    void fireChange() {
        // onChange runs first and synchronously; listeners run afterwards as a logged task.
        onChange();
        Log.runTask("DateTime picker value change", new DateTimeChangeTask(this));
    }
    
    protected void onChange() {}
    
    public void addListener(Callback4 listener) {
        if (listener != null) listeners.add(listener);
    }
    
    private Callback dayCellFactory = null;
    public void updateDayCellFactory() {
                if (datePicker == null) return;
                dayCellFactory = new DayCellFactory(this);
                datePicker.setDayCellFactory(dayCellFactory);
    }
    
}
