package arc.xml;

import app.asset.ValueUtil;

/**
 * Declares no members; differences are carried by XmlDiff.Difference.
 */
public  class XmlDiff {

	/**
	 * A difference between nodes.
	 */
	public static class Difference {
	    private XmlDiff.Difference.Type type;
	    private String name;
	    private String oldValue;
	    private String newValue;

	    public Difference(XmlDiff.Difference.Type type, String name, String oldValue, String newValue) {
	        this.type = type;
	        this.name = name;
	        this.oldValue = oldValue;
	        this.newValue = newValue;
	    }

	    /**
	     * @return the type of difference.
	     */
	    public XmlDiff.Difference.Type getType() { return type; }
	    /**
	     * @return the name of the element or attribute that differed.
	     */
	    public String getName() { return name; }
	    /**
	     * @return the old node value.
	     */
	    public String getOldValue() { return oldValue; }
	    /**
	     * @return the new node value.
	     */
	    public String getNewValue() { return newValue; }

	    /**
	     * Type and name are dereferenced on this instance, so they must be non-null here. The two
	     * values go through ValueUtil.equal instead.
	     */
	    @Override
	    public boolean equals(Object obj) {
	        // instanceof is used, so subclass instances can compare equal.
	        if (!(obj instanceof Difference)) return false;
	        Difference other=(Difference)obj;
	        if (!this.getType().equals(other.getType())) return false;
	        if (!this.getName().equals(other.getName())) return false;
	        if (!ValueUtil.equal(this.getOldValue(),other.getOldValue())) return false;
	        if (!ValueUtil.equal(this.getNewValue(),other.getNewValue())) return false;
	        return true;
	    }

		/**
		 * Difference.equals compares these with equals, so each constant matches only itself.
		 */
		public enum Type { ADD, REMOVE, MODIFY }
	}
}
