/*
 * Clickable step-bar text numbered from one, e.g. index 0 with title Setup reads "1. Setup"; a
 * tooltip is added only when the step has a description.
 */
package app.asset;

import javafx.scene.text.Font;
import javafx.scene.text.Text;

/**
 * A view showing a step of the wizard.
 */
class StepLabel extends Text {

	int index;
	private WizardStep step;
	final StepWizard wizard;

	public StepLabel(final StepWizard wizard, final int index, WizardStep step) {
		super();
		this.wizard = wizard;
		this.index = index;
		this.step = step;
		setText((index + 1) + ". " + step.getTitle());
		setOnMouseClicked(new StepClickHandler(this, wizard));
		setFont(Font.font(11));
		if (step.getDescription() != null) {
			TooltipUtils.installTooltip(this, step.getDescription());
		}
	}
}
