package app.asset;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * All state is static and the mutating methods synchronize on the class, so the deque and list are
 * only touched under that lock.
 */
public class ThreadPool {
    private static ConcurrentLinkedDeque pool = new ConcurrentLinkedDeque();
    private static List active = new ArrayList();
    private static int activeCount = 0;
    private static boolean closed = false;
    private static long idleTimeout = 60000;
        
    public synchronized static long getIdleTimeout() {
        return ThreadPool.idleTimeout;
    }
    
    
    /*
     * Thread is being released back to the pool.
     */
    protected synchronized static void release(Worker worker) {
        if (closed) {
            // Don't push thread back into a closed pool.
            return;
        }
        // Renaming marks the worker as idle in thread dumps before it becomes available for reuse.
        worker.setName("Pooled");
        pool.push(worker);
    }    


    /*
     * Thread is being removed from the active set.
     */
    protected synchronized static void unregister(Worker worker) {
        active.remove(worker);
        // The count is kept separately from the active list, so a worker removed twice or never
        // added still decrements it.
        --activeCount;
    }
}
