/*
 * A reusable worker slot with one pending request at most. The thread running run takes a request,
 * processes it against its node and context, and reports done or failure to the pool. It then
 * clears the slot and waits for the next offer. shutdown ends the loop once the slot is empty. All
 * of this is coordinated through this object's monitor.
 */
package app.asset;

public class TaskSlot implements Runnable {
   private ParallelTransformer pool;
   private DelegatingFilter request;
   private FileEntry2 node;
   private Context context;
   private boolean stopped;
   protected TaskSlot(ParallelTransformer pool, DelegatingFilter request, FileEntry2 node, Context context) {
      this.pool = pool;
      this.request = request;
      this.node = node;
      this.context = context;
      this.stopped = false;
   }
   /**
    * Returns false while the slot is busy. notifyAll wakes the worker waiting in take.
    */
   public synchronized boolean offer(DelegatingFilter request, FileEntry2 node, Context context) {
      if(this.request!=null){
         return false;
      }
      this.request = request;
      this.node = node;
      this.context = context;
      this.notifyAll();
      return true;
   }
   /**
    * stopped is checked only while the slot is empty, so a pending request is still processed
    * after shutdown.
    */
   private synchronized DelegatingFilter take() {
      while(request==null) {
         if(stopped) {
            notifyAll();
            return null;
         }
         try {
            this.wait();
         } catch (Throwable t) {
         }
      }
      return request;
   }
   private synchronized void clearRequest() {
      this.request = null;
      this.notifyAll();
   }
   @Override
   public void run() {
      DelegatingFilter cur = take();
      while(cur!=null){
         try {
            cur.process(node, context);
            pool.onWorkerDone(this);
         } catch (Throwable t){
            pool.onWorkerFailed(this, t);
         } finally {
            // Clearing in finally empties the slot and wakes awaitIdle even after a failure.
            clearRequest();
         }
         cur = take();
      }
   }
   public synchronized void awaitIdle() {
      while(request!=null) {
         try {
            this.wait();
         } catch (Throwable t){
         }
      }
   }
   public synchronized void shutdown() {
      this.stopped = true;
      this.notifyAll();
   }
}
