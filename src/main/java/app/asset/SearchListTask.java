/*
 * Runs once the metadata fetch finishes. It takes the search records from the result set and maps
 * each one into a single SearchList through SearchListCollector, then sets that list as its
 * result.
 */
package app.asset;

import java.util.Collection;

class SearchListTask extends DerivedFuture {
    
    final IdListRequestRunner owner;
    
    SearchListTask(IdListRequestRunner owner){
        this.owner = owner;
    }

    @Override
    protected void start() {
        
        ResultSet res = (ResultSet) getPast().getResult();
        
        Collection searchrecords = res.filterBy("search");
        
        if(CollectionUtils.isNullOrEmpty(searchrecords)){
            
            // When there are no search records the result is null, not an empty list.
            setResult((Object)null);
            
        }
        else{
            
            SearchList search = new SearchList();
            
            CollectionUtils3.map(searchrecords, new SearchListCollector(this, search));
            
            setResult(search);
        }
        
    }
    
}
