/*
 * Adds one template per search record to a shared SearchList. It reuses the template already
 * registered under the record's id, or else builds one from the record's name, label, description
 * and id and registers it. addRecord returns null because only this side effect matters.
 */
package app.asset;

class SearchListCollector implements Transformer2 {
    
    final SearchList collector;
    
    final SearchListTask task;
    
    SearchListCollector(SearchListTask task, SearchList collector){
        this.task = task;
        this.collector = collector;
    }
    
    public Void addRecord(SearchRecord record){
        
        XmlTemplate printer = SearchRegistry.getById(record.getId());
        
        if(printer == null){
            
            printer = new XmlTemplate(record.getName(), record.getLabel(), 
                    record.getDescription(), record.getId());
            
            SearchRegistry.register(printer);
        }
        
        collector.add(printer);
        
        return null;
        
    }

    @Override
    public Object transform(Object value) {
        return this.addRecord((SearchRecord)value);
    }
    
}
