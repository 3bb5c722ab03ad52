/*
 * Marker type with no methods; StepWizard.addListener collects instances of it.
 */
package app.asset;

public interface WizardListener {

}
