/*
 * Turns a form into a JavaFX node tree: createNode takes the single-page path, buildGroup splits a
 * group into side-by-side columns when its level exceeds one, and buildLabelledGrid lays out one
 * row per item with a label, help/add/remove icon cells when the form is enabled, the widget from
 * FormFieldMapper and an optional help line. The mapper holds a reference back to this builder, so
 * composite items recurse into buildGrid as indented, bordered sub-grids. Each grid sits in a
 * StackPane watched by a FormColumnResizer and a RepeatGroupRefresher. The refresher rebuilds the
 * grid when the add and remove icons change the group.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem;
import arc.gui.form.FormLayout;
import arc.gui.form.FormSummaryHelpMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class FormBuilder3 implements FormNodeFactory {
    /**
     * Created in the constructor with a reference back to this builder; it maps each field to a
     * widget and calls buildGrid back for composite items.
     */
    private FormFieldMapper fieldMapper;

    public FormBuilder3() {
        fieldMapper = new FormFieldMapper(this);
    }

    /**
     * Null and SINGLE_PAGE layouts go to buildSingle, and MULTI_PAGE, WIZARD and any other layout
     * also end at buildSingle, so every layout renders through the single-page path.
     */
    public Node createNode(Form form) {
        FormLayout layout = form.getLayout();
        if (layout == null || layout.equals(FormLayout.SINGLE_PAGE)) {
            return buildSingle(form);
        } else if (layout.equals(FormLayout.MULTI_PAGE)) {
        } else if (layout.equals(FormLayout.WIZARD)) {
        }
        return buildSingle(form);
    }

    /**
     * Only a form with exactly one page is rendered; for zero or several pages the result is null,
     * which callers must handle.
     */
    private Node buildSingle(Form form) {
        if (form.getPageCount() == 1) {
            return buildWithGroup(form, form.getFirstPage(), null);
        } else {
            return null;
        }
    }

    /**
     * buildSingle passes a null consumer, so RepeatGroupRefresher reports rebuilt grids to no one
     * for these forms.
     */
    private Node buildWithGroup(Form form, TitledFormItem titledItem, PaneConsumer psub) {
        return buildGroup(form, (FormItemGroup) titledItem, psub);
    }

    /**
     * Compact forms get one EnterKeySubmitHandler shared by every field built for this group,
     * including column groups and nested grids; other forms pass null.
     */
    public Node buildGroup(Form form, FormItemGroup group, PaneConsumer consumer) {
        EnterKeySubmitHandler keyHandler = form.isCompact() ? new EnterKeySubmitHandler(form) : null;
        Node node = buildGroupLayout(form, group, consumer, keyHandler);
        return node;
    }

    /**
     * A level of 1 yields one grid; a higher level lays the items out in that many grids placed 8
     * px apart in an HBox, each built by buildRow and so each with its own resize and refresh
     * listeners.
     */
    private Node buildGroupLayout(Form form, FormItemGroup group, PaneConsumer consumer, EnterKeySubmitHandler keyHandler) {
        int layoutCount = group.getLevel();
        if (layoutCount == 1) {
            return buildRow(form, group, consumer, keyHandler);
        } else {
            // splitColumns returns null when the group has no item list; such a group is built as
            // a single grid.
            Vector colGroups = splitColumns(group);
            if (colGroups == null) {
                return buildRow(form, group, consumer, keyHandler);
            }
            HBox hboxContent = new HBox();
            for (int i = 0; i < colGroups.size(); i++) {
                FormItemGroup colGroup = (FormItemGroup) colGroups.get(i);
                Node colNode = buildRow(form, colGroup, consumer, keyHandler);
                hboxContent.getChildren().add(colNode);
                hboxContent.setSpacing(8);
            }
            return hboxContent;
        }
    }

    /**
     * Wraps the grid in a StackPane so that RepeatGroupRefresher can swap the grid within a stable
     * parent; callers place the returned pane, not the grid.
     */
    private Node buildRow(Form form, FormItemGroup group, PaneConsumer consumer,
                          EnterKeySubmitHandler keyHandler) {
        GridPane gridPane = buildGrid(form, group, false, keyHandler);
        Pane pane = new StackPane();
        // Follows the pane's preferred width and redistributes the grid's column widths to match.
        pane.prefWidthProperty().addListener(new FormColumnResizer(this, gridPane));
        // Full-width forms let the pane grow horizontally and give it a 2 px top margin.
        if (form.isFullWidth()) {
            LayoutHelpers.setHorizontalGrow(pane);
            LayoutUtils.setMarginTop(pane, 2);
        }
        pane.getChildren().add(gridPane);
        // Rebuilds the grid whenever items are added to or removed from the group
        group.addListener(new RepeatGroupRefresher(this, form, group, pane, gridPane, consumer, keyHandler));
        return pane;
    }

    /**
     * Splits a group into two or more groups to enable a multi-column layout
     *
     * @param group The group to split
     * @return a vector of groups, one in each column
     */
    private static Vector splitColumns(FormItemGroup group) {
        List items = group.getItems();
        if (items == null) {
            return null;
        }
        // Items are dealt column by column with rows equal to the ceiling of count over level: for
        // 7 items at level 3, rows is 3 and the columns hold 3, 3 and 1 items, while 4 items give
        // 2, 2 and an empty third group.
        int columns = group.getLevel();
        int rows = group.getItemCount() / columns;
        if (group.getItemCount() % columns != 0) rows++;
        Vector v = new Vector(columns);
        Iterator iter = items.iterator();
        for (int i = 0; i < columns; i++) {
            FormItemGroup g = new FormItemGroup();
            // Each column group is given the source group's form; the source group itself is left
            // unchanged.
            g.setForm(group.getForm());
            v.add(g);
            for (int j = 0; j < rows; j++) {
                // Columns reached after the items run out stay empty but are still returned, so
                // the HBox gets an empty grid for each of them.
                if (!iter.hasNext()) {
                    break;
                }
                Object o = iter.next();
                g.addItem((FormItem)o);
            }
        }
        return v;
    }

    /**
     * Only composite items nested through FormFieldMapper pass indent as true; such grids get a
     * solid border when they have row constraints.
     */
    public GridPane buildGrid(Form form, FormItemGroup group, boolean indent, EnterKeySubmitHandler keyHandler) {
        int gridStyle = indent ? 1 : 0;
        LabelledGrid gridPane = buildLabelledGrid(form, group, gridStyle, keyHandler);
        if (indent && gridPane.getRowConstraints().size() > 0) {
            FormBorders.addSolidBorder(gridPane);
            if (indent)
                gridPane.setBordered(true);
        }
        return gridPane;
    }

    protected LabelledGrid buildLabelledGrid(Form form, FormItemGroup group,
                                             int border, EnterKeySubmitHandler keyHandler) {
        // The column mode sets the grid's starting columns. It is 0, with no columns allocated,
        // when the form is neither full width nor has a selection. Otherwise an enabled form gets
        // mode 5, with a fixed label column, auto icon columns and a stretching field column, and
        // a disabled form gets mode 1, a single auto column, because disabled forms have no labels
        // or icons.
        int labelStyle;
        boolean alignLabels;
        if (!form.isFullWidth() && !form.hasSelection()) {
            labelStyle = 0;
        } else {
            if (form.isEnabled()) {
                labelStyle = 5;
            } else {
                labelStyle = 1;
            }
        }
        LabelledGrid gridPane = new LabelledGrid(labelStyle);
        // A non-zero column setting of the form is reused as the horizontal gap between cells.
        if (form.getColumns() != 0) {
            gridPane.setHgap(form.getColumns());
        }
        String maxLabelText = null;
        // Full-width forms size the label column to the longest label after the loop; a selection
        // below overrides this and uses its index as a fixed label width.
        if (form.isFullWidth()) {
            LayoutHelpers.setHorizontalGrow(gridPane);
            alignLabels = true;
        } else {
            alignLabels = false;
        }
        gridPane.setPadding(new Insets(0));
        if (form.hasSelection()) {
            gridPane.setLabelWidth(form.getSelectedIndex());
            alignLabels = false;
        }
        Label label;
        Node node;

        List items = group.getItems();
        if (items == null) {
            return gridPane;
        }
        int count = 0;

        FormSummaryHelpMode summaryHelpMode = form.getSummaryHelpMode();

        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            FormItem formItem = (FormItem) iter.next();
            FieldDescriptor component = formItem.getDescriptor();
            // Disabled forms get no label cell; a field without a descriptor or tooltip gets an
            // empty Label, so its row still occupies the label column.
            if (!form.isEnabled()) {
                label = null;
            } else if ((component == null) || (formItem.getTooltip() == null)) {
                label = new Label();
            } else {
                String labelText = formItem.getTooltip() + ":";
                if (alignLabels) {
                    // Longest is judged by character count, not by rendered width; the winning
                    // text is measured in bold 13 pt after the loop.
                    if (maxLabelText == null || labelText.length() > maxLabelText.length()) {
                        maxLabelText = labelText;
                    }
                }
                label = new Label(labelText);
                FontWeight weight = null;
                // Bold marks a mandatory field only while the field is editable in the form's edit
                // mode.
                if (component.isMandatory() && !formItem.isReadOnly(form.getEditMode())) {
                    weight = FontWeight.BOLD;
                }
                label.setFont(Font.font("SansSerif", weight, 13));
                LayoutUtils.setMarginTop(label, 4);
                label.setWrapText(false);
            }
            if (label != null) {
                if (form.hasSelection()) {
                    label.setPrefWidth(form.getSelectedIndex());
                }
                if (form.getBackgroundColor() != null) {
                    label.setTextFill(form.getBackgroundColor());
                }
            }

            Node node2 = buildSummaryHelp(summaryHelpMode, form, component);

            FocusHandler handler;
            // When a help line is shown under the field, focus changes recolour it; otherwise the
            // item's own focus handler receives focus events.
            if (node2 != null) {
                handler = new FormItemHighlighter(this, node2);
            } else {
                handler = formItem.getFocusHandler();
            }
            node = fieldMapper.mapItem(form, formItem, handler, keyHandler);

            // Items for which the mapper returns null produce no row and no icons, and they are
            // not counted.
            if (node != null) {
                int hgap;
                // The first row added passes a gap of 0, and later rows pass the form's column
                // setting.
                if (count == 0) {
                    hgap = 0;
                } else {
                    hgap = form.getColumns();
                }
                List actionRow = buildActionColumns(form, formItem, group);
                gridPane.addRow(label, actionRow, node, node2, hgap);
                count++;
            }
        }

        // Example: if the longest label measures 96 px, the label column is set to exactly 100 px
        // through its min and max.
        if (alignLabels && maxLabelText != null) {
            Text label2 = new Text(maxLabelText);
            label2.setFont(Font.font(null, FontWeight.BOLD, 13));
            gridPane.setLabelWidth(label2.getLayoutBounds().getWidth() + 4);
        }

        return gridPane;
    }

    /**
     * Returns null for disabled forms, so no icon cells are added. Otherwise it always returns
     * three nodes in help, add, remove order, with blank placeholders filling in, so the icon
     * columns line up across rows.
     */
    private static List buildActionColumns(Form form, FormItem formItem, FormItemGroup group) {
        if (!form.isEnabled()) {
            return null;
        }
        List actionCols = new ArrayList(3);
        actionCols.add(buildHelpIcon(form, formItem));
        actionCols.add(buildAddIcon(form, formItem, group));
        actionCols.add(buildRemoveIcon(form, formItem, group));
        return actionCols;
    }

    /**
     * An item gets a clickable help icon only when the form shows summaries; the summary joins the
     * field name, the hint, the type name with the type's hint or else its description, and
     * whether the field is mandatory.
     */
    private static Node buildHelpIcon(Form form, FormItem item) {
        String alt = null;
        HelpTooltipHandler handler = null;
        Node node;
        if (form.isSummaryVisible()) {
            String summaryText = null;
            FieldDescriptor component = item.getDescriptor();
            if (component != null) {
                // A null name gives an empty prefix rather than the text null.
                String fieldName = component.getName() == null ? "" : component.getName() + ":\n";
                summaryText = fieldName;
                if (component.getHint() != null) {
                    summaryText = summaryText + "\n" + component.getHint() + "\n";
                }
                if (component.getType() != null) {
                    summaryText = summaryText + "\nField data type: " +
                            component.getType().getTypeName() + "\n";
                    String helpText = component.getType().getHint();
                    if (helpText == null) {
                        helpText = component.getType().getDescription();
                    }
                    if (helpText != null) {
                        summaryText += helpText;
                    }
                }
                summaryText +=
                        "\nThis field is " + (component.isMandatory() ? "mandatory" : "optional") + "\n";
                alt = summaryText;
            }
            String tooltipText = summaryText;
            // The tooltip text adds the item's current error message to the summary, while alt
            // keeps the summary without it.
            if (item.getErrorMessage() != null) {
                if (tooltipText == null) tooltipText = "";
                tooltipText += "\n" + item.getErrorMessage();
            }
            // A handler is made when there is tooltip text or an editor; without one, the cell
            // shows a blank icon and has no mouse handler.
            if (tooltipText != null || item.getEditor() != null) {
                handler = new HelpTooltipHandler(tooltipText, item.getEditor());
            }
            if (handler == null) {
                node = Icons.BLANK.copy().createNode();
            } else {
                node = new ImageResource("/resources/images/help.png", 13, 13).createNode();
                node.setOnMousePressed(handler);
                TooltipUtils.installTooltip(component, item, node);
            }
        } else {
            node = Icons.BLANK.copy().createNode();
        }
        // The binder is built for every icon, blank or not, with a handler and alt text that may
        // be null; no reference to it is kept here.
        new ValidityLabelBinder(node, form, item, handler, alt);
        return node;
    }

    /**
     * An add icon appears only for repeatable fields (max above 1) that are not fixed size and are
     * editable in the form's edit mode; every other case, including a missing descriptor, gets a
     * blank placeholder.
     */
    private static Node buildAddIcon(Form form, FormItem item, FormItemGroup group) {
        FieldDescriptor component = item.getDescriptor();
        if (component == null) {
            return Icons.BLANK.copy().createNode();
        } else if (component.getMax() > 1 && !component.isFixedSize()) {
            if (item.isReadOnly(form.getEditMode())) {
                return Icons.BLANK.copy().createNode();
            }

            Node node = new ImageResource("/resources/images/add.png",
                    13, 13).createNode();
            // The icon stays visible but disabled while the descriptor reports that no more
            // entries can be added.
            node.setDisable(!component.canAdd());
            node.setOnMouseClicked(new AddFieldHandler(item, group));
            return node;
        } else {
            return Icons.BLANK.copy().createNode();
        }
    }

    /**
     * Uses the same visibility rules as buildAddIcon; a click runs a RemoveFieldHandler for this
     * item and its group.
     */
    private static Node buildRemoveIcon(Form form, FormItem item, FormItemGroup group) {
        FieldDescriptor component = item.getDescriptor();
        if (component == null) {
            return Icons.BLANK.copy().createNode();
        } else if (component.getMax() > 1 && !component.isFixedSize()) {
            if (item.isReadOnly(form.getEditMode())) {
                return Icons.BLANK.copy().createNode();
            }

            Node node = new ImageResource("/resources/images/remove.png",
                13, 13).createNode();
            node.setDisable(!component.canAdd());
            node.setOnMouseClicked(new RemoveFieldHandler(item, group));
            return node;
        } else {
            return Icons.BLANK.copy().createNode();
        }
    }

    /**
     * Returns a help line only when the help mode is not NO_HELP and the item has a descriptor. It
     * uses the descriptor's description and falls back to its hint only on required forms. When
     * neither applies, it returns null.
     */
    private static Node buildSummaryHelp(FormSummaryHelpMode mode, Form form, FieldDescriptor field) {
        if (!mode.equals(FormSummaryHelpMode.NO_HELP)) {
            if (field != null) {
                String txt = field.getDescription();
                if (txt == null) {
                    if (form.isRequired()) {
                        txt = field.getHint();
                    }
                }
                if (txt != null) {
                    return buildHelpFlow(txt);
                }
            }
        }
        return null;
    }

    /**
     * The text is italic 11 pt in the summary colour, inside a HelpTextFlow 200 px wide, so that
     * FormItemHighlighter can recolour the inner Text on focus.
     */
    private static TextFlow buildHelpFlow(String txt) {
        if (txt == null) {
            return null;
        }
        Text style = new Text(txt);
        style.setFont(Font.font("sans-serif", FontPosture.ITALIC, 11));
        TextStyles.setTextColor(style, ColorPalette.SUMMARY_TEXT);
        TextFlow textFlow = new HelpTextFlow(style);
        textFlow.setPrefWidth(200);
        return textFlow;
    }

}
