package app.asset;

import arc.mf.client.agent.task.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskRegistry {

    /**
     * Shared by all callers; access goes through the synchronized methods, except the GC loop's
     * copy.
     */
    private static List tasks = new ArrayList();
    private static long nextId = 1;
    private static boolean gcRunning = true;
    private static Thread gcThread = null;

    /**
     * Registers the task and returns a unique ID for it. The GC thread is
     * started on the first registration.
     *
     * @param task
     * @return
     */
    public static synchronized long register(Task task) {
        if (gcThread == null) {
            // Started once and never stopped; it checks task timeouts every second.
            gcThread = new Thread(new TaskRegistryGc(), "Task: GC");
            gcThread.setDaemon(true);
            gcThread.start();
        }
        tasks.add(task);
        // IDs start at 1 and count every registration, including tasks that have since been
        // unregistered.
        return nextId++;
    }

    /**
     * Unregister task
     *
     * @param task
     */
    public static synchronized void unregister(Task task) {
        tasks.remove(task);
    }

    /**
     * Copying the list lets checkTimeout unregister tasks without breaking the iteration.
     */
    static void runGcLoop() {
        while (gcRunning) {
            try {
                Thread.sleep(1000);
            } catch (Throwable t) {
                // ignore
            }
            // iterate over a copy of the registered tasks
            List check = new ArrayList(tasks);
            Iterator it = check.iterator();
            while (it.hasNext()) {
                ((Task) it.next()).checkTimeout();
            }
        }
    }
}
