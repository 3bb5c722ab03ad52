/*
 * Derives a text search configuration from the previous step's reply: a null reply gives a default
 * configuration; otherwise the reply's task gets a TextSearchConfigCallback, which completes this
 * task once it reports.
 */
package app.asset;

import arc.mf.model.asset.search.TextSearchConfiguration;

public class TextSearchConfigTask extends DerivedFuture{

    @Override
    protected void start() {
        
        TextSearchReply reply = (TextSearchReply) getPast().getResult();
        
        if(reply == null){
            
            setResult(new TextSearchConfiguration());
            
        }
        else{
            
            reply.createTask().addListener(new TextSearchConfigCallback(this));
            
        }
        
    }
    
}
