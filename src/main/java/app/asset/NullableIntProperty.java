/*
 * An int property that can hold null. Setting null stores 0 and raises a flag, so getValue returns
 * null while get still returns 0. Unlike LongValueProperty, setting null again while already null
 * fires nothing.
 */
package app.asset;

import javafx.beans.property.SimpleIntegerProperty;

public class NullableIntProperty extends SimpleIntegerProperty {

	private boolean nullFlag;

	@Override
	public Integer getValue() {
		if(nullFlag) {
			return null;
		}
		
		return super.get();
	}
	

	@Override
	public void set(int v) {
		super.set(v);
		if(nullFlag) {
			nullFlag = false;
		}
		// Firing explicitly notifies listeners even when the stored int is unchanged, as in a
		// change from null to 0.
		fireValueChangedEvent();
	}


	@Override
	public void setValue(Number v) {
		if(v == null) {
			if(!nullFlag) {
				super.set(0);
				nullFlag = true;
				fireValueChangedEvent();
			}
		} else {
			set(v.intValue());
		}
	}
}
