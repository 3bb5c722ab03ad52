/*
 * Gathers templates in the order they are added; the list is created on the first add, so getItems
 * returns null until then.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

public class SearchList {
    
    private List items;
    
    public void add(XmlTemplate search){
        
        if(items == null){
            items = new ArrayList();
        }
        
        items.add(search);
        
    }
    
    public List getItems(){
        return items;
    }
    
}
