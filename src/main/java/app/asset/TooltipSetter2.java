/*
 * Stores the tooltip installed on the date view's label, so later setValue calls only change its
 * text.
 */
package app.asset;

import javafx.scene.control.Tooltip;

class TooltipSetter2 implements TooltipConsumer {

    final DateSearchView owner;

    TooltipSetter2(DateSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Tooltip _t) {
        owner.tooltip = _t;
    }
}
