/*
 * Stores the tooltip that TooltipUtils creates on the form item, so later setValue calls just
 * update its text.
 */
package app.asset;

import javafx.scene.control.Tooltip;

class TooltipSetter implements TooltipConsumer {
    final NumericFormItem owner;

    TooltipSetter(NumericFormItem owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Tooltip tooltip) {
        // Store the generated Tooltip
        owner.tooltip = tooltip;
    }
}
