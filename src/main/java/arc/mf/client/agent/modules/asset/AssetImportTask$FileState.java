package arc.mf.client.agent.modules.asset;

/**
 * The per-path stages tracked by the import task, as set from listener callbacks.
 */
public enum AssetImportTask$FileState {
    UNKNOWN,
    ANALYZING,
    WAITING,
    CONSUMING,
    SKIPPED;



    private AssetImportTask$FileState()
    {
    }
}
