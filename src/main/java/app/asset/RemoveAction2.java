package app.asset;

class RemoveAction2 implements Task2 {

    final RemoveButtonHandler owner;

    RemoveAction2(RemoveButtonHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The task is cancelled before it leaves TransferQueue.
        owner.owner.task.cancel();
        TransferQueue.remove(owner.owner.task);
    }
}
