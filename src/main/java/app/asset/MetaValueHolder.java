/*
 * Pairs an entry name with its MetaValue and, for entries with choices, a ChoiceValueRenderer that
 * collects the choice values AssetMetaNode adds.
 */
package app.asset;

class MetaValueHolder {

    private String name;
    private MetaValue value;
    /**
     * Null when the entry has no choices; ValueRenderer reads it at render time.
     */
    ChoiceValueRenderer renderer;

    public MetaValueHolder(String name, MetaValue value) {
        this.name = name;
        this.value = value;
        this.renderer = ChoiceValueRenderer.of(value.getChoices());
    }

    public void addValue(String str) {
        this.value.addValue(str);
    }

    public void addChoice(ChoiceItem choice, String value) {
        // Choice values are dropped for entries without choices.
        if(this.renderer==null) return;
        this.renderer.addItem(choice, value);
    }

    /**
     * With choices, rendering goes through ValueRenderer to this renderer; otherwise it uses the
     * entry's own renderer or a Label.
     */
    public Object getValue() {
        if(renderer==null) {
            return value.render((CellRenderer)null);
        }
        return value.render(new ValueRenderer(this));
    }
}
