/*
 * Runnable that runs the task registry's timeout-check loop on its own thread.
 */
package app.asset;

class TaskRegistryGc implements Runnable {

    @Override
    public void run() {
        TaskRegistry.runGcLoop();
    }
}
