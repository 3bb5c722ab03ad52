package app.asset;

class RemoveAction2 implements Task2 {

    final RemoveButtonHandler owner;

    RemoveAction2(RemoveButtonHandler owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // Observers are notified before the task leaves TransferQueue.
        owner.owner.task.notifyObservers();
        TransferQueue.remove(owner.owner.task);
    }
}
