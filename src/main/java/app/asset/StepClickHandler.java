/*
 * Mouse-click handler that moves the label's wizard to the label's step index; goToStep ignores
 * clicks on the current step.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

class StepClickHandler implements EventHandler {

	final StepWizard wizard;
	final StepLabel label;

	StepClickHandler(StepLabel label, final StepWizard wizard) {
		this.label = label;
		this.wizard = wizard;
	}

	public void onClick(MouseEvent event) {
		label.wizard.goToStep(label.index);
	}

	@Override
	public void handle(Event evt) {
		onClick((MouseEvent) evt);
	}
}
