/*
 * Mouse handler for a field's help icon, built by FormBuilder3 with the summary text and the
 * item's editor as a DocumentVisitor.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public class HelpTooltipHandler implements EventHandler {

    private String summary;
    private String helpText;
    private String issueText;

    /**
     * When an editor is present, it is visited first with an issue listener and then with a label
     * listener, both pointing back to this handler.
     */
    public HelpTooltipHandler(final String summary, final DocumentVisitor contentBuilder) {
        this.summary = summary;
        helpText = null;
        issueText = null;
        if (contentBuilder != null) {
            contentBuilder.visit(new HelpIssueListener(this));
            contentBuilder.visit(new HelpLabelListener(this));
        }
    }

    public void showHelp(MouseEvent evt) {
        StringBuffer buf = new StringBuffer();
        if (summary != null) {
            buf.append(summary).append("\n\n");
        }
        if (issueText == null) {
            if (helpText != null) {
                buf.append(helpText).append("\n\n");
            }
        } else {
            buf.append(issueText).append("\n\n");
        }
    }

    @Override
    public void handle(Event event) {
        showHelp((MouseEvent) event);
    }
}
