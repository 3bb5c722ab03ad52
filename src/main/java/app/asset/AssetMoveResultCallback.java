/*
 * Receives the task id returned once a move has started and, when an id is present, opens a task
 * monitor dialog labelled for moving, passing the task's collection id.
 */
package app.asset;

/**
 * Starts the task monitor for the started move.
 *
 */
    class AssetMoveResultCallback implements IdListener
    {
        final AssetMoveTask owner;

        AssetMoveResultCallback(AssetMoveTask parent)
        {
            owner = parent;
        }

        @Override
        public void onId(Long id)
        {
            if(id!=null) {
                new TaskMonitorDialog(id,null,"Asset Move","moving",owner.collectionId).
                    start();
            }
        }
    }
