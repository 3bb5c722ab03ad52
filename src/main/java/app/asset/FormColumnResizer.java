/*
 * Reacts to width changes of the pane that wraps a form grid by redistributing that grid's column
 * widths. After 20 px is reserved for each icon column, the first column gets 20% of what remains
 * and the last column gets 80%.
 */
package app.asset;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;

class FormColumnResizer implements ChangeListener {

    final GridPane grid;
    final FormBuilder3 builder;

    FormColumnResizer(final FormBuilder3 builder, final GridPane grid) {
        this.builder = builder;
        this.grid = grid;
    }

    /**
     * Example: a new width of 500 with five columns gives three icon columns and 500 - 60 = 440
     * remaining, so the first column prefers 88 and the last 352.
     */
    public void resizeColumns(ObservableValue value, Number oldWidth, Number newWidth) {
        if (newWidth == null) {
            return;
        }
        List cons = grid.getColumnConstraints();
        int cols = cons.size();
        // At least three columns are needed: label, field and one or more icon columns.
        if (cols < 3) return;
        int iconCols = cols - 1 - 1;
        double labelWidth = newWidth.doubleValue() - (iconCols * 20);
        // Widths too small to cover the icon columns leave the constraints unchanged.
        if (labelWidth <= 0) return;
        int c = 0;
        ColumnConstraints labelCol = (ColumnConstraints) cons.get(c++);
        labelCol.setPrefWidth(labelWidth * .2);  // 20% of width is label
        for (int i = 0; i < iconCols; i++) {  // other columns are icon columns with hard-coded width
            ColumnConstraints cc = (ColumnConstraints) cons.get(c++);
            cc.setPrefWidth(20);
            cc.setMaxWidth(20);
            cc.setMinWidth(20);
        }
        ColumnConstraints fieldCol = (ColumnConstraints) cons.get(c++);
        fieldCol.setPrefWidth(labelWidth * .8);  // 80% of width is field
    }

    @Override
    public void changed(ObservableValue v, Object a, Object b) {
        // The observed property is a width, so both values are cast to Number; resizeColumns
        // ignores the old width.
        resizeColumns(v, (Number)a, (Number)b);
    }
}
