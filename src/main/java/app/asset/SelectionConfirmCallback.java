/*
 * Continues the create dialog once the entity selection closes: only on confirmation is the chosen
 * entity passed to runOnEntity, otherwise the consumer is never called.
 */
package app.asset;

/**
 * Callback on user confirmation of the entity
 *
 */
class SelectionConfirmCallback implements ResultCallback2
{
    final AssetCreateDialog owner;
    final EntitySelectPane dialog;
    final NodeProviderConsumer r;

    SelectionConfirmCallback(AssetCreateDialog o, EntitySelectPane d,NodeProviderConsumer callback)
    {
        owner = o;
        dialog = d;
        r = callback;
    }
    
    @Override
    public void onResult(boolean ok)
    {
        if(ok) {
            owner.runOnEntity(dialog.getSelectedEntity(),r);
        }
    }

}
