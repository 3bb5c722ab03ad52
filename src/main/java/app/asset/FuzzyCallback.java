/*
 * Callback that receives a FuzzyResult, such as one given to FuzzyEvaluator.bindEvaluation.
 */
package app.asset;

public interface FuzzyCallback {
	public void accept(FuzzyResult result);
}
