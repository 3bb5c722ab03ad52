/*
 * Cell renderer for entries with choices. It gathers one AssetContext for each choice value
 * returned for an asset, then hands the displayed value and those items to the MetaChoices
 * renderer.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Collection;

import javafx.scene.Node;

public class ChoiceValueRenderer implements CellRenderer {

    private MetaChoices choices;
    private Collection items;

    public ChoiceValueRenderer(MetaChoices choices) {
        this.items = new ArrayList();
        this.choices = choices;
    }

    public void addItem(ChoiceItem item, String value) {
        this.items.add(new AssetContext(item, value));
    }

    @Override
    public Node render(Object a, Object b) {
        return this.choices.getRenderer().render(b.toString(), this.items);
    }

    /**
     * Returns null for an entry without choices, which MetaValueHolder treats as plain rendering.
     */
    public static ChoiceValueRenderer of(MetaChoices choices) {
        if(choices==null) return null;
        return new ChoiceValueRenderer(choices);
    }
}
