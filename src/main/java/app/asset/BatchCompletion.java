/*
 * Per-reference callback for a BatchResolver. It counts successes and, once every reference has
 * succeeded, hands the listener their values in list order; a failure marks the batch aborted and
 * reports null.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class BatchCompletion implements ResultCallback2 {
  final BatchResolver batch;

  BatchCompletion(BatchResolver batch) {
    this.batch = batch;
  }

  @Override
  public void onResult(boolean success) {
    // After an abort, later results are dropped, so the listener hears a single null.
    if (batch.aborted) return;
    if (success) {
      batch.completed++;
      if (batch.completed == batch.refs.size()) {
        // Collect the results in order
        List result = new ArrayList(batch.refs.size());
        for (Iterator i = batch.refs.iterator(); i.hasNext(); ) {
          result.add(((NamedObject)i.next()).getValue());
        }
        batch.listener.onListResult(result);
      }
    } else {
      batch.aborted = true;
      // Notify the listener of the failure
      batch.listener.onListResult(null);
    }
  }
}
