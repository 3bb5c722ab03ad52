package app.asset;

/**
 * Filter used to display the root entities for selection from the entity selection
 * form.
 */
class EntityFilter extends Matcher2 {

    final EntitySelectionForm owner;

    EntityFilter(EntitySelectionForm owner) {
        this.owner = owner;
    }

    /**
     * Returns true for root entities, false for others.
     * @param entity The data model entity.
     * @return True if root, false otherwise.
     */
    public boolean accepts(ModelEntity entity) {
        // Only root entities pass, so child entities can never be chosen in the selection form.
        return entity.isRoot();
    }

    /**
     * Invoked by the client to test the object.
     * @param object The object to test.
     * @return True if matches, false otherwise.
     */
    @Override
    public boolean matches(Object object) {
        return accepts((ModelEntity) object);
    }
}
