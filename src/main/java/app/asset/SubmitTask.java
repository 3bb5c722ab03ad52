/*
 * Fires the callback of the form held by the EnterKeySubmitHandler when run.
 */
package app.asset;

class SubmitTask implements Task2 {

    final EnterKeySubmitHandler handler;

    SubmitTask(EnterKeySubmitHandler handler) {

        this.handler = handler;
    }

    @Override
    public void run() {
        handler.form.fireCallback();
    }
}
