/*
 * An Event2 built from a caller-supplied key and label, plus the schedule action kinds.
 */
package arc.mf.model.event;

import app.asset.Event2;

public class SystemScheduleEvent extends Event2 {

	public SystemScheduleEvent(String key, String label) {
		super(key, label);
	}

	public enum Action {

	    CREATE, RESCHEDULE, FAIL, DESTROY;
	}
}
