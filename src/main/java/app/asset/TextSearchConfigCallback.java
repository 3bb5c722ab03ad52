/*
 * Receives the text search result for a TextSearchConfigTask and completes that task with the
 * result's configuration, or with null when the result is null.
 */
package app.asset;

public class TextSearchConfigCallback implements ResultListener{
    
    final TextSearchConfigTask task;
    
    TextSearchConfigCallback(TextSearchConfigTask task){
        this.task = task;
    }

    public void handleResult(TextSearchResult res){
        
        if(res == null){
            task.setResult((Object)null);
        }
        else{
            task.setResult(res.getTextSearch());
        }
        
    }
    
    @Override
    public void onResult(Object value){
        this.handleResult((TextSearchResult)value);
    }
    
}
