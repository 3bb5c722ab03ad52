/*
 * Grid for one form group that places each item as a row: an optional label, then icon cells, then
 * the field, with an optional help line one row below in the field's column. Column constraints
 * start from the constructor's mode and are added as rows need them. setLabelWidth fixes the first
 * column, and rowIndex carries the next free row from one addRow call to the next.
 */
package app.asset;

import arc.gui.form.Form;

import java.util.Iterator;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

/** Layout used in a form.  The column modes are:
 *  0: no columns are allocated up front
 *  1: a single auto-sized column
 *  any other positive mode: a fixed-width label column, three auto-sized
 *      columns and a stretching main column
 */
public class LabelledGrid extends GridPane {

    /**
     * Shared border that setBordered(true) applies to nested group grids.
     */
    public static final Border BORDER = new Border(new BorderStroke(
            ColorConverter.toColor(ColorPalette.GROUP_BORDER),
            BorderStrokeStyle.SOLID, new CornerRadii(3),
            new BorderWidths(1)));

    private Form.LabelAlign labelAlign;
    private int columnMode;
    /**
     * The next free row; addRow advances it by one, or by two when a help line is added.
     */
    private int rowIndex;

    public LabelledGrid(int columnMode) {
        this(columnMode, Form.LabelAlign.RIGHT);
    }

    /**
     * In mode 5, a row with a label and three icons puts its field in column 4, which is the
     * stretching column.
     */
    public LabelledGrid(int columnMode, Form.LabelAlign labelAlign) {
        super();
        this.labelAlign = labelAlign;
        this.columnMode = columnMode;
        if (columnMode > 0) {
            if (columnMode == 1) {
                addAutoColumn(0); // single column
            } else {
                addFixedColumn(0, 100); // label column
                addAutoColumn(1);
                addAutoColumn(2);
                addAutoColumn(3);
                addStretchColumn(4, true); // main column
            }
        }
        setVgap(10);
    }

    /**
     * Each helper adds an empty column at the index and appends its constraint, so the helpers
     * must be called in column order for the constraints to line up.
     */
    private void addStretchColumn(int col, boolean fillWidth) {
        addColumn(col, new Node[0]);
        ColumnConstraints cc = new ColumnConstraints();
        getColumnConstraints().add(cc);
        cc.setFillWidth(fillWidth);
        cc.setHgrow(Priority.ALWAYS);
    }

    private void addFixedColumn(int col, double width) {
        addColumn(col, new Node[0]);
        ColumnConstraints cc = new ColumnConstraints(width, width, width);
        getColumnConstraints().add(cc);
        cc.setHgrow(Priority.NEVER);
    }

    private void addAutoColumn(int col) {
        addColumn(col, new Node[0]);
        getColumnConstraints().add(new ColumnConstraints());
    }

    /**
     * Passing false leaves any existing border in place.
     */
    public void setBordered(boolean bordered) {
        if (bordered) {
            setBorder(BORDER);
        }
    }

    /**
     * In mode 0 with no columns yet, the label column is created as a fixed column; otherwise only
     * the first column's min and max change, and its preferred width stays as it was.
     */
    public void setLabelWidth(double width) {
        if (getColumnConstraints().size() == 0) {
            addFixedColumn(0, width);
        } else {
            ColumnConstraints cc = getColumnConstraints().get(0);
            cc.setMaxWidth(width);  // resize label col
            cc.setMinWidth(width);
        }
    }

    /**
     * Returns the index of the last row used. Example: starting at row 0, a label, three icons, a
     * field and a help line put the label in column 0, the icons in columns 1 to 3, the field in
     * column 4 of row 0 and the help line in column 4 of row 1. The call returns 1 and leaves
     * rowIndex at 2.
     */
    public int addRow(Label label, List actionCols, Node fieldOrList, Node summary, int gap) {
        int xPos = 0;
        double rowHeight = 0;
        if (label != null) {
            LayoutUtils.setMarginBottom(label, 2);
            add(label, xPos, rowIndex, 1, 1);
            xPos++;
            double h = label.getHeight();
            rowHeight = h > rowHeight ? h : rowHeight;
        }
        Node cellNode = null;
        cellNode = fieldOrList;
        if (actionCols != null) {
            Iterator iter = actionCols.iterator();
            while (iter.hasNext()) {
                Node iconNode = (Node) iter.next();
                double h = iconNode.prefHeight(0);  // Get the preferred height
                rowHeight = h > rowHeight ? h : rowHeight;
                add(iconNode, xPos, rowIndex, 1, 1);
                // In non-zero modes, each icon column is locked at the icon's preferred width plus
                // 2, so a 13 px icon gives a fixed 15 px column; a column that already prefers
                // that width or more is left unchanged.
                if (columnMode > 0) {
                    while (getColumnConstraints().size() <= xPos) {
                        getColumnConstraints().add(new ColumnConstraints());
                    }
                    ColumnConstraints cc = getColumnConstraints().get(xPos);
                    double w = iconNode.prefWidth(0);  // Get the preferred width
                    if (w > 1 && cc.getPrefWidth() < w + 2) {
                        cc.setPrefWidth(w + 2);
                        cc.setMinWidth(w + 2);
                        cc.setMaxWidth(w + 2);
                    }
                }
                xPos++;  // must be after set width
            }
        }
        add(cellNode, xPos, rowIndex, 1, 1);
        if (summary != null) {
            double h = summary.prefHeight(0);  // Get the preferred height
            rowHeight = h > rowHeight ? h : rowHeight;
            add(summary, xPos, ++rowIndex, 1, 1);
        }
        rowIndex++;
        // Allocate column constraints if needed
        List rcs = getColumnConstraints();
        int nCols = rcs.size();
        // Constraints are topped up only when fewer than xPos exist, with entries added up to
        // index xPos; in mode 0, a row with a label and icons ends up with five.
        if (nCols < xPos) {
            ColumnConstraints cc = null;
            for (int i = nCols; i <= xPos; i++) {
                cc = new ColumnConstraints();
                rcs.add(cc);
            }
        }
        return rowIndex - 1;
    }
}
