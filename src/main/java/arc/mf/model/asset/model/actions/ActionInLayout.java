/*
 * Interface holding only a Scope enum: LIST, ENTRY or BOTH.
 */
package arc.mf.model.asset.model.actions;

public interface ActionInLayout {

	enum Scope {
		LIST,
		ENTRY,
		BOTH
	};
	
}
