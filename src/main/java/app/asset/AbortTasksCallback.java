/*
 * Runs when the upload window is asked to close, and aborts every file statistics task in the
 * pane's observed collection.
 */
package app.asset;

class AbortTasksCallback implements Task2 {

    final WindowCloseHandler2 owner;

    AbortTasksCallback(WindowCloseHandler2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The cast is unchecked, so each element must be a FileStatisticsTask or the loop throws
        // ClassCastException.
        for (FileStatisticsTask task : (java.util.Collection<FileStatisticsTask>) owner.owner.owner.observed) {
            task.abort();
        }
    }
}
