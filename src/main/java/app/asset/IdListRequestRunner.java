/*
 * Collects the id of every item on the stack in iteration order, fetches their metadata in one
 * request, and chains a SearchListTask that turns the search records into a SearchList. run
 * returns the chained future, whose result is that list or null.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class IdListRequestRunner {
    
    private Stack stack;
    
    public IdListRequestRunner(Stack stack){
        this.stack = stack;
    }
    
    public Future run(){
        
        List ids = new ArrayList();
        
        for(Object o : stack){
            
            Identifiable item = (Identifiable) o;
            ids.add(Long.valueOf(item.getId()));
            
        }
        
        MetaRequest request = new MetaRequest(ids);
        SearchListTask onResult = new SearchListTask(this);
        
        return request.fetchMeta().then(onResult);
        
    }
    
}
