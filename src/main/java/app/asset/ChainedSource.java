/*
 * Abstract source of an item list, bound to a FormBuilder2 owner, with an optional parent link
 * that callers set after construction through setParent.
 */
package app.asset;

import java.util.List;

abstract class ChainedSource {
    
    private ChainedSource parent;
    final FormBuilder2 owner;
    
    ChainedSource(FormBuilder2 owner) {
        this.owner = owner;
    }
    
    public abstract List getItems();
    
    public ChainedSource getParent() {
        return this.parent;
    }
    
    public void setParent(ChainedSource parent) {
        this.parent = parent;
    }
}
