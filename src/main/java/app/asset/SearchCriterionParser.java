/*
 * Turns each search element of a settings reply into an XPathCriterion; SearchSettings passes it
 * to selectList as the per-element transform.
 */
package app.asset;

class SearchCriterionParser implements Transformer2{
    
    final SearchSettings owner;
    
    SearchCriterionParser(SearchSettings owner){
        this.owner = owner;
    }
    
    public SearchCriterion createCriterion(XmlElement e){
        
        return new XPathCriterion(e);
        
    }
    
    @Override
    public Object transform(Object value){
        
        return this.createCriterion((XmlElement)value);
        
    }
    
}
