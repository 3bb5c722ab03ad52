/*
 * Layout block with an empty constructor and a LabelPosition enum, ABOVE or BESIDE.
 */
package arc.mf.model.asset.model;

public class MetadataBlock extends LayoutBlock {
	
	public enum LabelPosition {
		ABOVE,
		BESIDE
	};

	public MetadataBlock() {
		
	}
}
