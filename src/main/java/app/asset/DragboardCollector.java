/*
 * Collects the dragboard content for one data format at a time into a shared list, and
 * DragboardUtils maps it over every content type.
 */
package app.asset;

import java.util.Collection;
import java.util.List;

import javafx.scene.input.DataFormat;
import javafx.scene.input.Dragboard;

class DragboardCollector implements Transformer2 {
    
    final Dragboard board;
    final List collected;
    
    DragboardCollector(Dragboard board, List collected) {
        this.board = board;
        this.collected = collected;
    }
    
    public Void collect(DataFormat format) {
        Object content = this.board.getContent(format);
        if(content == null) {
            return null;
        }
        // A collection's elements are added one by one, so a format holding a list of files adds
        // each file rather than the list itself.
        if(content instanceof Collection collection) {
            for(Object o: collection) {
                this.collected.add(o);
            }
        } else {
            this.collected.add(content);            
        }
        return null;
    }
    
    @Override
    public Object transform(Object object) {
        return this.collect((DataFormat) object);
    }
}
