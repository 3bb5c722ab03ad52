package app.asset;

/**
 * Transformer used to display root entities in the entity selection form.
 */
class EntityChoiceMapper implements Transformer2 {

    final EntitySelectionForm owner;

    EntityChoiceMapper(EntitySelectionForm owner) {
        this.owner = owner;
    }

    /**
     * Maps a root entity to an option for display in the entities selection
     * form.
     * @param entity The entity.
     * @return The option.
     */
    public Option toChoice(ModelEntity entity) {

        // The singular label is shown, and the entity itself is the option value that getEntity
        // casts back.
        return new Option(entity.getLabelSingular(), entity.getDescription(), entity);
    }

    /**
     * Maps the supplied entity to an option for display.
     * @param srcObject The model entity.
     * @return The option built from the entity.
     */
    @Override
    public Object transform(Object srcObject) {
        return toChoice((ModelEntity) srcObject);
    }
}
