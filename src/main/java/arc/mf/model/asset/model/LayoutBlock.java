package arc.mf.model.asset.model;

/**
 * Abstract layout block that sorts by its order field; compareTo casts its argument to
 * LayoutBlock.
 */
public abstract class LayoutBlock implements Comparable {
	
	public enum Type {
		METADATA,
		CONTENT,
		ENTITY,
		CHILDREN,
		INSTRUCTIONS,
		
		QUERY,
		RELATED,
		EMBEDDED,
		COLLECTION,
		
		USER,
		REVISION,
		SINGLETON
	}
	
	private int order;
	
	public int orderDifference(LayoutBlock b) {
		// Orders 3 and 5 give -2, so the lower order sorts first.
		return order - b.order;
	}
	
	@Override
	public int compareTo(Object lb) {
		return orderDifference((LayoutBlock) lb);
	}

}
