package app.asset;

/**
 * One step of an element path, such as name, name[2], name[@attr='v'] or name[child='v'].
 */
class PathStep {
	String name;
	boolean qualified = false;
	boolean hasPredicate = false;
	String attributeName = null;
	String childName = null;
	String value = null;
	/**
	 * The position in name[2], or -1 when the step gives none.
	 */
	int index = -1;
}
