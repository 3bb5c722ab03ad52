/*
 * Runs through UiThread. It builds the owner's placeholder menu and shows it at the owner's stored
 * screen position.
 */
package app.asset;

class ShowMenuRunnable implements Runnable {

    final ShowMenuTask task;

    ShowMenuRunnable(final ShowMenuTask showmenutask) {
        super();
        task = showmenutask;
    }

    public void run() {
        task.owner.showLoadingMenu();
        task.owner.menu.show(task.owner.ownerWindow, task.owner.x, task.owner.y);
    }
}
