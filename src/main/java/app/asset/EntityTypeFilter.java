package app.asset;

/*
 * Matcher to filter model entities to only root's.
 */
class EntityTypeFilter extends Matcher2
{
    final EntitySelectPane dialog;
    EntityTypeFilter(EntitySelectPane d)
    {
        dialog = d;
    }

    /**
     * Only root entities may be chosen as the type of a new asset.
     */
    public boolean isValidEntity(ModelEntity e)
    {
        return e.isRoot();
    }

    @Override
    public boolean matches(Object o)
    {
        return isValidEntity((ModelEntity)o);
    }
}
