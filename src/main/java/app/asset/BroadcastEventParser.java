/*
 * Builds a BroadcastEvent from the priority, title, message lines, time and sender of a server
 * broadcast element.
 */
package app.asset;

import arc.mf.model.server.events.BroadcastEvent;
import arc.mf.model.server.events.BroadcastEvent.Priority;

import java.util.Collection;
import java.util.Date;

class BroadcastEventParser implements EventFactory {

	@Override
	public Event2 create(String eventService, XmlElement xe) {
		
		String priority = xe.value("priority");
		String title = xe.value("title");
		Collection lines = xe.values("message");
		Date when = xe.selectDate("when");
		UserReference by = new UserReference(xe.element("by"));
		
		// The priority text is upper-cased to match the enum names. A missing priority, or a name
		// not in the enum, throws.
		Priority p = BroadcastEvent.Priority.valueOf(priority.toUpperCase());
		
		return new BroadcastEvent(p, title, lines, when, by);
	}

}
