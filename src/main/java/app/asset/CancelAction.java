package app.asset;

class CancelAction implements Task2 {

    final CancelButtonHandler owner;

    CancelAction(CancelButtonHandler owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // Only notifies the task's observers; the task is not removed from TransferQueue.
        owner.owner.task.notifyObservers();
    }
}
