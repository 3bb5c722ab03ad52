/*
 * Second visitor element, also pointing back to its HelpTooltipHandler.
 */
package app.asset;

class HelpLabelListener implements DocumentElement {

    final HelpTooltipHandler tooltip;

    HelpLabelListener(final HelpTooltipHandler tooltip) {
        this.tooltip = tooltip;
    }
}
