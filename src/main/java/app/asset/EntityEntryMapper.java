/*
 * Maps each ModelEntity to an Option for EntitySelectionForm2's enumeration, using the singular
 * label as text, then the description, with the entity itself as the value.
 */
package app.asset;

class EntityEntryMapper implements Transformer2 {
    final EntitySelectionForm2 owner;

    EntityEntryMapper(EntitySelectionForm2 nodeBase) {
        this.owner = nodeBase;
    }

    public Option toEntryItem(ModelEntity e) {
        return new Option(e.getLabelSingular(), e.getDescription(), e);
    }

    @Override
    public Object transform(Object obj) {
        // The cast means every element passed in must be a ModelEntity.
        return toEntryItem((ModelEntity)obj);
    }
}
