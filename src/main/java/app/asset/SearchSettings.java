/*
 * Reads the search criteria and the optional text search configuration from a template merge
 * reply. A null element leaves both fields null, so getSearches then returns null.
 */
package app.asset;

import arc.mf.model.asset.search.TextSearchConfiguration;

import java.util.List;

public class SearchSettings {
    
    private List searches;
    
    private TextSearchConfiguration textSearch;
    
    public SearchSettings(XmlElement e){
        
        if(e == null){
            return;
        }
        
        searches = e.selectList("searches/search", new SearchCriterionParser(this));
        
        XmlElement text = e.getElement("searches/text-search");
        
        if(text != null){
            
            textSearch = new TextSearchConfiguration(text);
            
        }
        
    }
    
    public List getSearches(){
        return searches;
    }
    
}
