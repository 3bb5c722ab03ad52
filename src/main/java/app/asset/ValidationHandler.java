package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.mf.dtype.CiteableId;

import util.IncompleteImplementationException;

public interface ValidationHandler {

	/**
	 * Validation may fail on non-hierarchical or non-citeable identifiers, or unimplemented cases.
	 */
	public void validate(XmlElement element) throws HierarchicalId.ExNotHierarchicalId, CiteableId.ExNotCiteableId,
			IncompleteImplementationException;

	/**
	 * Tells whether validation can continue after the given error.
	 */
	public boolean isRecoverable(Throwable error);

}
