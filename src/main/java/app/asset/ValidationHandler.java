package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.mf.dtype.CiteableId;

import util.IncompleteImplementationException;

/**
 * Receives the reply of a request, or its failure. The reply goes to onResult and the failure to
 * onError; the other methods are further names under which a handler may take them. Each default
 * passes on to the next name, so a handler overrides the one name it uses.
 */
public interface ValidationHandler {

	/**
	 * Receives the reply.
	 */
	public default void onResult(XmlElement element) throws HierarchicalId.ExNotHierarchicalId,
			CiteableId.ExNotCiteableId, IncompleteImplementationException {
		onResponse(element);
	}

	public default void onResponse(XmlElement element) throws HierarchicalId.ExNotHierarchicalId,
			CiteableId.ExNotCiteableId, IncompleteImplementationException {
		onSuccess(element);
	}

	public default void onSuccess(XmlElement element) throws HierarchicalId.ExNotHierarchicalId,
			CiteableId.ExNotCiteableId, IncompleteImplementationException {
		handle(element);
	}

	public default void handle(XmlElement element) throws HierarchicalId.ExNotHierarchicalId,
			CiteableId.ExNotCiteableId, IncompleteImplementationException {
		load(element);
	}

	public default void load(XmlElement element) throws HierarchicalId.ExNotHierarchicalId,
			CiteableId.ExNotCiteableId, IncompleteImplementationException {
		configure(element);
	}

	public default void configure(XmlElement element) throws HierarchicalId.ExNotHierarchicalId,
			CiteableId.ExNotCiteableId, IncompleteImplementationException {
		validate(element);
	}

	/**
	 * Validation may fail on non-hierarchical or non-citeable identifiers, or unimplemented cases.
	 * A handler that overrides none of the reply methods leaves the reply unused.
	 */
	public default void validate(XmlElement element) throws HierarchicalId.ExNotHierarchicalId, CiteableId.ExNotCiteableId,
			IncompleteImplementationException {
	}

	/**
	 * Receives the failure; returns true when the failure has been dealt with.
	 */
	public default boolean onError(Throwable error) {
		return handleError(error);
	}

	public default boolean handleError(Throwable error) {
		return onFailure(error);
	}

	public default boolean onFailure(Throwable error) {
		return shouldHandle(error);
	}

	public default boolean shouldHandle(Throwable error) {
		return isRecoverable(error);
	}

	/**
	 * Tells whether validation can continue after the given error. A handler that overrides none
	 * of the failure methods leaves the failure to the caller (false).
	 */
	public default boolean isRecoverable(Throwable error) {
		return false;
	}

}
