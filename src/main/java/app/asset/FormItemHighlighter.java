/*
 * Focus handler that colours a field's help line. FormBuilder3 uses it instead of the item's own
 * handler when a help line exists; it sets a fixed highlight colour on focus and restores the
 * summary colour when focus is lost.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.paint.Color;

class FormItemHighlighter implements FocusHandler {

    final Node node;
    final FormBuilder3 builder;

    FormItemHighlighter(final FormBuilder3 builder, final Node node) {
        this.builder = builder;
        this.node = node;
    }

    @Override
    public void onFocusGained(FormField model) {
        // The node is the HelpTextFlow built by buildSummaryHelp, which implements NodeSupplier2,
        // so this cast holds for nodes built there.
        TextStyles.setTextFill((NodeSupplier2) node, Color.rgb(241, 93, 34));
    }

    @Override
    public void onFocusLost(FormField model) {
        TextStyles.setTextColor((NodeSupplier2) node, ColorPalette.SUMMARY_TEXT);
    }
}
