package app.asset;

class CancelAction implements Task2 {

    final CancelButtonHandler owner;

    CancelAction(CancelButtonHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Cancels the task; it is not removed from TransferQueue.
        owner.owner.task.cancel();
    }
}
