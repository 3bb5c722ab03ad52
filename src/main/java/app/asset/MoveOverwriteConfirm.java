/*
 * On confirmation, moves the checked assets into the handler's target collection; a no does
 * nothing.
 */
package app.asset;

class MoveOverwriteConfirm implements ResultCallback2
{
    final MoveOverwriteDialog owner;

    MoveOverwriteConfirm(MoveOverwriteDialog parent)
    {
        owner = parent;
    }

    @Override
    public void onResult(boolean ok)
    {
        if(ok) {
            // The owner chain runs dialog, count callback, name check, move handler; the
            // showDialog flag is passed on unchanged.
            owner.owner.owner.owner.targetCollection.
                moveAssets(
                    owner.owner.owner.assets,
                    owner.owner.owner.showDialog,
                    null);
         }
    }
}
