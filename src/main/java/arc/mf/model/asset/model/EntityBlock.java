/*
 * Placeholder block with an empty constructor and a FilterLogic enum, SIMPLE or COMPLEX.
 */
package arc.mf.model.asset.model;

import app.asset.PlaceholderBlock;

public class EntityBlock extends PlaceholderBlock {

	public EntityBlock() {
	}

	public enum FilterLogic {
		SIMPLE,
		COMPLEX
	};
	
}
