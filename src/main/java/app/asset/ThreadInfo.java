/*
 * Builds a one-line text description of a thread, such as Thread[id=1, name="main", alive=true,
 * priority=5, group="main"], for logging.
 */
package app.asset;

public class ThreadInfo {
    private static String prefix = null;
    
    public static String describe(Thread thread) {
        String msg;
        if (thread == null) {
            msg = "Unknown - thread (null thread supplied)";
            return (prefix == null) ? msg : prefix + ": " + msg;
        }
        ThreadGroup threadGroup = thread.getThreadGroup();
        msg = "Thread[";
        // A set prefix goes inside the brackets here, but before a colon in the null-thread
        // message.
        if (prefix != null) {
            msg += prefix + ", ";
        }
        msg += "id=" + thread.getId() +
                ", name=\"" + thread.getName() + "\"" +
                ", alive=" + thread.isAlive() +
                ", priority=" + thread.getPriority();
        // A thread that has terminated has no group, so the group part is left out.
        if (threadGroup != null) {
            msg += ", group=\"" + thread.getThreadGroup().getName() + "\""; 
        }
        msg += "]";
        return msg;
    }
}
