/*
 * Carries its HelpTooltipHandler into the DocumentVisitor visited by that handler's constructor.
 */
package app.asset;

class HelpIssueListener implements DocumentNode {

    final HelpTooltipHandler tooltip;

    HelpIssueListener(final HelpTooltipHandler tooltip) {
        this.tooltip = tooltip;
    }
}
