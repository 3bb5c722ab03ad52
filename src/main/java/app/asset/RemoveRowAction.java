package app.asset;

/**
 * Removes the given row from the upload table.
 */
class RemoveRowAction implements CompletionListener
{
    final AssetUploadPane owner;
    final UploadItem row;

    RemoveRowAction(AssetUploadPane parent, UploadItem row)
    {
        owner = parent;
        this.row = row;
    }

    @Override
    public void onComplete()
    {
        // Wraps the single item in a list so removeRows handles menu removal and bulk removal
        // alike.
        owner.removeRows(CollectionUtils.asList(new UploadItem[] { row }));
    }
}
