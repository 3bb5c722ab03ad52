package app.asset;

/**
 * Exposes a transfer as an archive source.
 */
class TaskAdapter implements ArchiveSource {

    final ServerSession owner;

    final Transfer source;

    /**
     * Keeps a reference to the archive it belongs to; the adapter only reads the transfer's
     * finished state.
     */
    TaskAdapter(ServerSession owner, Transfer source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public boolean isDone() {
        return source.isFinished();
    }

    /**
     * The length is not known here, so 0 is returned.
     */
    @Override
    public long getCount() {
        // Callers get 0 for every transfer, so they cannot use this value as a size.
        return 0L;
    }

}
