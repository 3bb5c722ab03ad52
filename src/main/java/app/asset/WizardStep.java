/*
 * Data for one StepWizard page: title, description, content node and validation, plus enter and
 * leave hooks.
 */
package app.asset;

import javafx.scene.Node;

public class WizardStep {

	private String title;
	private String description;
	private Node content;
	/**
	 * A step counts as valid when its validation is valid.
	 */
	private ServiceConfig validation;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public Node getContent() {
		return content;
	}

	public ServiceConfig getValidation() {
		return validation;
	}

	/**
	 * StepWizard calls this after the previous step's onLeave, once this step is current.
	 */
	protected void onEnter(StepWizard wizard) {
	}

	/**
	 * Empty here; called when the wizard switches away from this step.
	 */
	protected void onLeave(StepWizard wizard) {
	}
}
