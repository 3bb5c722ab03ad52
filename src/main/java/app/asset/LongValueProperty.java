package app.asset;

import javafx.beans.property.SimpleLongProperty;

/**
 * A long property that can hold null. Setting null stores 0 and raises a flag, so getValue returns
 * null while get still returns 0. Setting null fires a change event every time, even when the
 * value is already null.
 */
public class LongValueProperty extends SimpleLongProperty {

	private boolean nullFlag;

	@Override
	public Long getValue() {
		if(nullFlag) {
			return null;
		}
		
		return super.get();
	}
	

	@Override
	public void set(long v) {
		super.set(v);
		if(nullFlag) {
			nullFlag = false;
		}
		// Firing explicitly notifies listeners even when the stored long is unchanged, as in a
		// change from null to 0.
		fireValueChangedEvent();
	}


	@Override
	public void setValue(Number v) {
		if(v == null) {
			if(!nullFlag) {
				super.set(0);
				nullFlag = true;
			}
			fireValueChangedEvent();
		} else {
			set(v.longValue());
		}
	}

}
