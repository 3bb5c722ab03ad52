/*
 * Builds an AssetEvent from an event element: the object id, an optional child id (-1 means none)
 * and an action name matched upper-cased to the enum.
 */
package app.asset;

import arc.mf.model.asset.events.AssetEvent;

class AssetEventParser implements EventFactory {

	@Override
	public Event2 create(String name,XmlElement xe) {
		long object=xe.selectLong("object");
		long child=xe.selectLong("child", -1L);
		AssetEvent.Action action=null;

		try {
			action=AssetEvent.Action.valueOf(xe.selectText("action").toUpperCase());
		} catch (IllegalArgumentException e) {}

		// An action text naming no enum constant leaves action null, and no event is produced.
		if (action==null) {
			return null;
		}

		return new AssetEvent(
			new Asset(object),
			child==-1L?null:new Asset(child),
			action);
	}
}
