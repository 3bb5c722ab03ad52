package app.asset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;

/**
 * Sends entries to transform workers on separate threads, with at most maxConcurrency transforms
 * in progress at once.
 */
public class ParallelTransformer implements Filter{
    
    private Map transforms = new HashMap();
    
    private Resolver fallback = null;
    
    private Filter downstream = null;
    
    private List workers = null;
    
    /**
     * Guarded by lock. It goes up in acquireSlot and down in releaseSlots.
     */
    private int activeCount = 0;
    
    private int maxConcurrency;
    
    /**
     * Volatile because worker threads set it and the calling thread reads it.
     */
    private volatile Throwable failure;
    
    private boolean staticLookup;
    
    private boolean stopped;
    
    private Object lock = new Object();

    
    /**
     * The default concurrency is the processor count, capped at 8; for example 16 cores gives 8.
     */
    public ParallelTransformer(boolean staticLookup){

        int maxWorkers = Runtime.getRuntime().availableProcessors();

        if(maxWorkers > 8){
            maxWorkers = 8;
        }

        maxConcurrency = maxWorkers;

        failure = null;

        this.staticLookup = staticLookup;
        
        stopped = false;
    }
    
    public void setFallback(Resolver fallback){
        this.fallback = fallback;
    }
    
    public synchronized void setMaxConcurrency(int maxConcurrency){
        this.maxConcurrency = maxConcurrency;
    }
    
    public void setDownstream(Filter downstream){
        this.downstream = downstream;
    }
    
    /**
     * A worker failure comes back as the next call to process, thrown unwrapped.
     */
    private synchronized void rethrowFailure(){
        
        try{
            if(failure != null){
                throw failure;
            }
        }
        catch(Throwable t){
            throw rethrow(t);
        }
        
    }
    
    // rethrows the original throwable unwrapped, even if it is checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
    
    @Override
    public void process(FileEntry2 entry, Context context)
            throws DataFormatException{
        
        // Check before the next entry, so no new work starts after a worker has failed.
        this.rethrowFailure();
        
        DelegatingFilter transform = null;
        
        // if the entry has data chunks
        if(entry.hasChunks()){
            
            // Static lookup picks the transform by the entry's kind of data and skips the
            // archive-type resolvers and the fallback.
            if(this.staticLookup){
                
                transform = TransformRegistry.createTransform(entry.getDataKind(), downstream);
                
            }
            else{
                
                transform = findTransform(entry.getEntry().getType());

              // if the returned result is null and we've got a fallback resolver, try it
              if (transform == null && this.fallback != null)
              {
                  transform = this.fallback.resolve(downstream);
              }
              
            }
            
            // if the transform exists but does not accept
            // the file, then set it to null
            if(transform != null && !transform.accepts(entry)){
                transform = null;
            }
            
        }
        
        if(transform == null){
            
            // Entries with no transform are passed on directly on this thread and take no slot.
            this.dispatch(null, entry, context);
            
        }
        else{
            
            // Blocks until a slot frees up. The slot is released by the worker, or here if the
            // dispatch was refused.
            this.acquireSlot();
            
            if(!this.dispatch(transform, entry, context)){
                
                this.releaseSlot();
                
            }
            
        }
        
    }
    
    /**
     * Walks up the archive-type parents until a registered resolver is found, and returns null at
     * the root.
     */
    private DelegatingFilter findTransform(ArchiveType type){
        
        // if type is null, then return null
        if(type == null){
            return null;
        }
        
        // get the resolver for the type
        Resolver resolver = (Resolver) transforms.get(type);
        
        // if the resolver doesn't exist for the given type,
        // go to the parent archive type to see if it exists
        if(resolver == null){
        
            try{

                ArchiveType parent = type.getParent();
                
                // if the parent archive does not exist,
                // then return null
                if(parent == null){
                    return null;
                }

                return this.findTransform(parent);

            }
            catch(Throwable t){
                return null;
            }
            
        }
        
        // resolve the transform from the resolver
        return resolver.resolve(downstream);
        
    }
    
    private void acquireSlot(){
        
        synchronized(lock){
            
            // The loop checks again after each wakeup, because notifyAll wakes every waiter.
            while(activeCount >= maxConcurrency){
                
                try{
                    
                    lock.wait();
                    
                }
                catch(Throwable t){}
                
            }
            
            activeCount++;
            
        }
        
    }
    
    public void releaseSlot(){
        
        this.releaseSlots(1);
        
    }
    
    private void releaseSlots(int count){
        
        synchronized(lock){
            
            // Waiters are notified even when several slots are released at once.
            activeCount -= count;
            
            lock.notifyAll();
            
        }
        
    }
    
    private boolean dispatch(DelegatingFilter transform, FileEntry2 entry, Context context) 
            throws DataFormatException{
        
        // After finish no work is dispatched; returning false lets the caller release its slot.
        if(stopped){
            return false;
        }
        
        // if the transform doesn't exist, pass the entry
        // downstream with just the metadata
        if(transform == null){ 
            
            downstream.process(entry, context);
            
            return true;
  
        }
        
        // if there aren't any workers yet, then create the list
        if(workers == null){
            
            workers = new ArrayList();
            
        }
        
        // check the current list of workers to see if there is one that is available
        // if there is an available worker, 'give' the new transform to it and return
        for(Object o : workers){
            
            TaskSlot worker = (TaskSlot)o;
            if(worker.offer(transform, entry, context)){
                return true;
            }
            
        }
        
        // there isn't a worker to 'take' task
        // make a new one and add it to the list
        
        TaskSlot worker = new TaskSlot(this, transform, entry, context);
        workers.add(worker);
        
        // start a new thread to process the worker
        
        (new Thread(worker, "Archive Transform")).start();
        
        return true;
        
    }
    
    protected void onWorkerDone(TaskSlot worker){
        
        this.releaseSlot();
        
    }
    
    protected void onWorkerFailed(TaskSlot worker, Throwable t){
        
        // Recorded before the slot is released, so a blocked process call sees the failure when it
        // next checks.
        this.failure = t;
        
        this.releaseSlot();
        
    }
    
    /**
     * Copying under the monitor lets finishWorkers go over the workers while the list may still
     * change.
     */
    private synchronized List snapshotWorkers(boolean stopNull){
        
        if(stopNull){
            stopped = true;
        }
        
        return new ArrayList(workers);
        
    }
    
    private void finishWorkers(boolean stopNull){
        
        if(workers == null){
            return;
        }
        
        List activeWorkers = snapshotWorkers(stopNull);
        
        for(Object o : activeWorkers){
            
            TaskSlot worker = (TaskSlot)o;
            
            if(stopNull){
                worker.shutdown();
            }
            
            // After a failure no worker is waited on, so finish returns without waiting.
            if(failure == null){
                worker.awaitIdle();
            }
            
        }
        
        // Releases one slot for each worker in the snapshot, including workers that may already
        // have released theirs.
        this.releaseSlots(activeWorkers.size());
        
    }
    
    public void finish(){
        
        finishWorkers(true);
        
    }
    
    public boolean hasFailed(){
        
        if(failure == null){
            return false;
        }
        else{
            return true;
        }
        
    }
    
    @Override
    public void attach(ThrowableHandler t){
        // no implementation
    }
    
}
