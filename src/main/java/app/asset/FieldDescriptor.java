/*
 * Holds a field's name, label, hint, description, data type and occurrence limits, plus a count of
 * live items built on it. FormField and CompositeField raise the count in their constructors and
 * lower it in release, and canAdd compares the count with the maximum. A minimum above zero makes
 * the field mandatory, and an equal minimum and maximum make it fixed size.
 */
package app.asset;

import java.util.List;

/**
 * Describes a form field: its name, label, data type and occurrence limits.
 */
public class FieldDescriptor {
	
	private DataType type;
	private String name;
	private String label;
	private String hint;
	private String description;
	
	private int min;
	private int max;
	private int count;
	private List items;

	public FieldDescriptor(String name, DataType type, String hint, String description, int min, int max) {
		this(null, name, type, hint, description, min, max);
	}

  public FieldDescriptor(String label, String name, DataType type, String hint, String description, int min, int max) {
		    // When Strings.isEmpty reports the label empty, the name is used as the label; the
		    // six-argument constructor passes a null label for this.
		    this.label = Strings.isEmpty(label) ? name : label;
		    this.name = name;
  		this.type = type;
  		this.hint = hint;
  		this.description = description;
  		this.min = min;
  		this.max = max;
  		// Count of live items built on this descriptor; raised on construction, lowered by
  		// release().
  		this.count = 0;
  		this.items = null;
	}

	public String getName() { 
		return this.name;
	}

	public String getLabel() {
		return this.label;
	}

	public DataType getType() {
		return this.type;
	}
	
	public String getHint() {
		return this.hint;
	}
	
	public String getDescription() {
		return this.description;
	}

	public int getMin() {
		return this.min;
	}
	
	public int getMax() {
		return this.max;
	}
	
	public int getCount() {
		return this.count;
	}

	public boolean isFixedSize() {
		if (this.getMin() == this.getMax()) {
			return true;
		}
		return false;
	}

	public boolean canAdd() {
		// For example, max 3 with three live items gives false, and two live items gives true.
		if (this.getCount() < this.getMax()) {
			return true;
		}
		return false;
	}

	protected void increment() {
		this.count++;
	}
	
	protected void decrement() {
		this.count--;
	}
	
	public boolean isMandatory() {
		if (this.getMin() > 0) {
			return true;
		}
		return false;
	}
	
	
}
