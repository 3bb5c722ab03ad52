/*
 * Maps an item to a FuzzyResult and binds a node's evaluation to a callback.
 */
package app.asset;

import java.util.Collection;

import javafx.scene.Node;

public interface FuzzyEvaluator {
	public FuzzyResult evaluate(Object item);

	public void bindEvaluation(final Node node, final Collection col, final FuzzyCallback task);
}
