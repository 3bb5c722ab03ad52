/*
 * Lets only root entities through when EntitySelectionForm2 filters a model's entity list; every
 * element must be a ModelEntity.
 */
package app.asset;

class EntitySelectionFilter extends Matcher2 {
    final EntitySelectionForm2 owner;

    EntitySelectionFilter(EntitySelectionForm2 nodeBase) {
        this.owner = nodeBase;
    }

    public boolean isEntitySelectable(ModelEntity e) {
        return e.isRoot();
    }

    @Override
    public boolean matches(Object e) {
        return isEntitySelectable((ModelEntity)e);
    }
}
