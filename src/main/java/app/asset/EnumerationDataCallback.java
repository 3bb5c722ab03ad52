/*
 * Converts a loaded page of dictionary entries into combo-box items. Each Option becomes a
 * SelectableItem built from its label, value and description, and the page goes to the
 * DataLoadCallback with the REPLACE action.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;
import java.util.Vector;

class EnumerationDataCallback implements EntriesHandler{

  final DataLoadCallback consumer;

  final EnumerationDataSource owner;

  EnumerationDataCallback(final EnumerationDataSource owner, final DataLoadCallback consumer) {
    this.owner = owner;
    this.consumer = consumer;
  }

  @Override
  public void onEntries(final long start, final long end, final long total, final List objects) {
    // A null list is passed on as null items and a null action, while the start, end and total
    // counts are kept.
    if(objects == null) {
      consumer.onLoaded(start, end, total, null, null);
      return;
    }
    final List items = new Vector(objects.size());
    for(final Object o : objects) {
      final Option opt = (Option) o;
      items.add(new SelectableItem(opt.getLabel(), opt.getValue(), opt.getDescription()));
    }
    consumer.onLoaded(start, end, total, items, DataLoadAction.REPLACE);
  }
}
