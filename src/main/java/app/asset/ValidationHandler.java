package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.mf.dtype.CiteableId;

import util.IncompleteImplementationException;

/**
 * Receives the reply of a request, or its failure.
 */
public interface ValidationHandler {

	/**
	 * Receives the reply. Handling may fail on non-hierarchical or non-citeable identifiers, or
	 * unimplemented cases. A handler that does not override this leaves the reply unused.
	 */
	public default void onResult(XmlElement element) throws HierarchicalId.ExNotHierarchicalId,
			CiteableId.ExNotCiteableId, IncompleteImplementationException {
	}

	/**
	 * Receives the failure; returns true when the failure has been dealt with. A handler that
	 * does not override this leaves the failure to the caller (false).
	 */
	public default boolean onError(Throwable error) {
		return false;
	}

}
