/*
 * Task that starts the transfer task of the row whose start button was pressed.
 */
package app.asset;

class StartAction implements Task2 {

    final StartButtonHandler owner;

    StartAction(StartButtonHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.task.start();
    }
}
