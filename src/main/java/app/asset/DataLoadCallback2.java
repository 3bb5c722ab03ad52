/*
 * Turns a domain list response into a loaded page: each domain element is converted by
 * ItemConverter2, the total comes from cursor/count, and the result is handed to the caller's
 * callback.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

class DataLoadCallback2 implements ServiceHandler {
	final ComboDataSource owner;
	final DataLoadCallback callback;
	final long start;
	final long end;

	DataLoadCallback2(ComboDataSource owner, DataLoadCallback callback, long start, long end) {
		this.owner = owner;
		this.callback = callback;
		this.start = start;
		this.end = end;
	}

	@Override
	public Void handle(XmlElement response, List args) {
		List loadedData = response.selectList("domain", new ItemConverter2(this));
		long totalCount = response.getLong("cursor/count");
		// The caller gets back its own zero-based start and end, not the one-based idx sent to the
		// service, and REPLACE is the load action.
		callback.onLoaded(start, end, totalCount, loadedData, DataLoadAction.REPLACE);
		return null;
	}
}
