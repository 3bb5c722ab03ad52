/*
 * Maps a ModelEntity to a choice option labelled with its singular label and description. The
 * entity itself is the option value, which lets EntitySelectPane cast the field value back to
 * ModelEntity.
 */
package app.asset;

/*
 * Mapper from model entity to combo option
 */
class EntityItemMapper implements Transformer2
{
    final EntitySelectPane dialog;
    EntityItemMapper(EntitySelectPane d)
    {
        dialog= d;
    }

    public Option toItem(ModelEntity e)
    {
        String description = 
            e.getDescription();
        Object value = e;

        Option item =
            new Option(
                e.getLabelSingular(),
                description,
                value);

        return item;
    }

    @Override
    public Object transform(Object o)
    {
        return toItem((ModelEntity)o);
    }
}
