/*
 * Groups an entry's choice items with the renderer that displays them.
 */
package app.asset;

import java.util.Collection;
import java.util.Map;

public class MetaChoices {
    private Map items;
    private ChoiceRenderer renderer;

    /**
     * Returns the map's values view, or null when no items are set; MetaRegistry skips the null
     * case.
     */
    public Collection getItems() {
        if(items==null) return null;
        return items.values();
    }

    public ChoiceRenderer getRenderer() {
        return this.renderer;
    }
}
