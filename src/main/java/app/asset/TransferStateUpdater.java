/*
 * Applies a task state to a row's panes on the UI thread. INITIAL adds the remove and start
 * buttons and a waiting label, and any other state clears the start pane. SUBMITTED or RUNNING
 * marks the row started and shows a direction label and a cancel button. A finished state shows a
 * remove button, records the outcome, passes null to startPolling and shows the outcome in the
 * status pane. The updater ends by queuing a text refresh.
 */
package app.asset;

import arc.mf.client.agent.task.Task;
import arc.mf.client.agent.task.Task.State;

import javafx.scene.control.Button;
import javafx.scene.text.Text;

class TransferStateUpdater implements Runnable {

    final State state;
    final TransferTaskRow owner;

    TransferStateUpdater(TransferTaskRow owner, State state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        if (state == Task.State.INITIAL) {
            owner.actionPane.getChildren().add(owner.createRemoveButton());
            owner.statusPane.getChildren().add(new Text("waiting"));
            owner.startPane.getChildren().add(owner.createStartButton());
        } else {
            owner.startPane.getChildren().clear();
        }

        if (state == Task.State.SUBMITTED || state == Task.State.RUNNING) {
            owner.started = true;
            owner.statusPane.getChildren().clear();
            owner.statusPane.getChildren().add(new Text(owner.describeDirection(owner.task.getDirection())));
            owner.actionPane.getChildren().clear();
            owner.actionPane.getChildren().add(owner.createCancelButton());
        }
        if (state.finished()) {
            owner.actionPane.getChildren().clear();
            owner.actionPane.getChildren().add(owner.createRemoveButton());
            owner.statusPane.getChildren().clear();
            owner.finished = true;
            owner.task.startPolling(null);
            Throwable t = owner.task.getError();
            Button errorButton = null;
            /*
             * Was it an ordinary failure?
             */
            if (state.failed()) {
                errorButton = owner.createErrorButton("failed...", t);
                owner.statusPane.getChildren().add(errorButton);
            } else if (t == null) {
                owner.statusPane.getChildren().add(new Text("finished"));
                owner.succeeded = true;
            } else {
                // A finished, non-failed task that still reports an error counts as succeeded, so
                // its bar reads full, but it gets an error button.
                errorButton = owner.createErrorButton("error...", t);
                owner.statusPane.getChildren().add(errorButton);
                owner.succeeded = true;
            }
        }
        // Runs after the finished branch, so cancelled replaces any status it added.
        if (state.aborted()) {
            owner.statusPane.getChildren().clear();
            owner.statusPane.getChildren().add(new Text("cancelled"));
        }
        owner.scheduleRefresh();
    }
}
