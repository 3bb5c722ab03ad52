/*
 * Source whose item list joins the lists of its child sources, in the order of the children list.
 */
package app.asset;

import java.util.Collection;
import java.util.List;

public class CompositeSource extends ChainedSource {
    
    private List children;
    final FormBuilder2 owner;
    
    public CompositeSource(FormBuilder2 owner, List children) {
        super(owner);
        this.owner = owner;
        this.children = children;
    }
    
    @Override
    public List getItems() {
        // The accumulator starts as null and goes through appendAll once per child, so an empty
        // children list returns null.
        List items = null;
        for(ChainedSource c: (List<ChainedSource>) this.children) {
            items = CollectionUtils.appendAll(items, (Collection) c.getItems());
        }
        return items;
    }
}
