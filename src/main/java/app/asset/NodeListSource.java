/*
 * Chained source that returns a fixed list of nodes: either a one-element list built from a single
 * node, or the list given at construction.
 */
package app.asset;

import java.util.List;

import javafx.scene.Node;

public class NodeListSource extends ChainedSource {
    
    private List items;
    final FormBuilder2 owner;
    
    public NodeListSource(FormBuilder2 owner, Node item) {
        super(owner);
        this.owner = owner;
        this.items = CollectionUtils.asList(new Node[]{item});
    }
    
    public NodeListSource(FormBuilder2 owner, List items) {
        super(owner);
        this.owner = owner;
        this.items = items;
    }
    
    @Override
    public List getItems() {
        return this.items;
    }
}
