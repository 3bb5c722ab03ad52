package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.stage.Stage;

/**
 * Shows a sequence of steps with a step bar, a content area and navigation buttons.
 */
public abstract class StepWizard implements NodeProvider {

	private List steps;
	/**
	 * The value -1 means no step is shown yet; show() treats it that way.
	 */
	private int currentIndex = -1;
	private Stage stage;
	private Pane headerPane;
	private HBox stepBar;
	private StackPane contentPane;
	private Button previousButton;
	private Button nextButton;
	private Button finishButton;
	private MessageBox messageSink;
	private List listeners;

	protected StepWizard() {
	}

	/**
	 * The list is created lazily, and a listener added twice is stored twice.
	 */
	public void addListener(WizardListener listener) {
		if (listeners == null) {
			listeners = new ArrayList(2);
		}
		listeners.add(listener);
	}

	public void show() {
		// Enters the first step only on the first show with at least one step.
		if (steps != null && steps.size() > 0 && currentIndex == -1) {
			goToStep(0);
		}
		stage.show();
	}

	public ServiceConfig getValidationResult() {
		// Returns the first step result that is not valid, in step order; every step must have a
		// non-null validation.
		for (WizardStep step : (List<WizardStep>) steps) {
			ServiceConfig result = step.getValidation();
			if (!result.isValid()) {
				return result;
			}
		}
		return ValidationOk.DEFAULT;
	}

	protected void goToStep(final int index) {
		// do nothing if that is the current step
		if (currentIndex == index) {
			return;
		}
		// disable navigation buttons until step change is effective
		previousButton.setDisable(true);
		// updateButtons in showStep decides the final enabled state again.
		nextButton.setDisable(true);
		// show the selected step
		WizardStep step = (WizardStep) steps.get(index);
		showStep(step, index);
	}

	/**
	 * Show the specified step. It will also update the three display sections
	 * of the wizard: (1) the step bar, which shows the sequence of steps and
	 * steps' headers (2) the content panel, which displays the content of the
	 * selected step (3) the button bar with navigation buttons and message box.
	 * 
	 * @param step
	 *            an instance of WizardStep
	 * @param index
	 *            the index of such instance in the current sequence of steps
	 */
	private void showStep(WizardStep step, final int index) {
		// The step bar is rebuilt on every step change so the labels stay in sync with the list.
		rebuildStepBar(index);
		updateContent(step);
		// update wizard's button bar
		if (index == 0) {
			previousButton.setDisable(true);
		} else {
			previousButton.setDisable(false);
		}
		// here the enabled status of the next button is not updated and
		// this is done in the updateButtons method call below
		if (index != steps.size() - 1) {
			// go to NEXT
			nextButton.setText("Next");
		}
		updateButtons(step);

		// The old step's onLeave runs after the buttons are updated but before currentIndex
		// changes, and onEnter runs last.
		if (currentIndex >= 0) {
			((WizardStep) steps.get(currentIndex)).onLeave(this);
		}
		this.currentIndex = index;
		step.onEnter(this);
	}

	private void updateContent(WizardStep step) {
		// set the wizard's contentPane
		contentPane.getChildren().clear();
		// A step with null content leaves the content area empty.
		if (step.getContent() != null) {
			contentPane.getChildren().add(step.getContent());
		}
	}

	private void styleText(final Text text) {
		TextStyles.setTextColor(text, ColorPalette.TEXT_COLOR);
		TextStyles.setBold(text);
	}

	/**
	 * Generate a new version of these UI components based on the input step
	 * list.
	 * 
	 * @param step
	 *            the index of the selected step
	 */
	private void rebuildStepBar(final int step) {
		// remove previous UI component from the step bar
		if (stepBar != null) {
			// Removes the old bar so that only one step bar is ever in the header.
			headerPane.getChildren().remove(stepBar);
			stepBar = null;
		}
		// create step bar with initial layout and style
		stepBar = new HBox(5);
		Text caption = new Text("Steps:");
		stepBar.getChildren().add(caption);
		styleText(caption);

		// Overrides the font set by styleText with a normal weight at size 11.
		caption.setFont(Font.font(null, FontWeight.NORMAL, 11));
		stepBar.setSpacing(10);
		// create a sequence of labels = WizardStep instances
		for (int i = 0; i < steps.size(); i++) {
			// create separator
			if (i > 0) {
				Text sep = new Text("+");
				stepBar.getChildren().add(sep);
				styleText(sep);
				sep.setFont(Font.font(null, FontWeight.NORMAL, 11));
			}
			// get i-th step label
			WizardStep label = (WizardStep) steps.get(i);
			// Each label knows its own index so a click can jump straight to that step.
			StepLabel comp = new StepLabel(this, i, label);
			stepBar.getChildren().add(comp);
		}
		// add the new step bar to the header pane
		headerPane.getChildren().add(stepBar);
	}

	/**
	 * Update the Next/Finish buttons and display the validation message.
	 * 
	 * @param step
	 *            the current selected step
	 */
	public void updateButtons(WizardStep step) {
		// Finish is enabled only when every step validates.
		ServiceConfig overall = getValidationResult();
		finishButton.setDisable(!overall.isValid());
		if (step != null) {
			ServiceConfig stepResult = step.getValidation();
			ServiceConfig messageSource = stepResult;
			// Shows the step's own message when it fails; otherwise the overall result's message
			// is shown.
			if (messageSource.isValid()) {
				messageSource = overall;
			}
			messageSink.setMessage(messageSource.getMessage());

			if (isLastStep(step)) {
				// the last step has no next step
				nextButton.setDisable(true);
			} else {
				// disable the next button when the current step does not
				// validate
				nextButton.setDisable(!stepResult.isValid());
			}
		}
	}

	private boolean isLastStep(WizardStep step) {
		// Compares by equals, so a step equal to the last one is also treated as last.
		if (((WizardStep) steps.get(steps.size() - 1)).equals(step)) {
			return true;
		}
		return false;
	}

}
