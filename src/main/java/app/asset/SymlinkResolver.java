package app.asset;

import arc.mf.client.agent.modules.asset.AssetImportTask;
import arc.mf.client.file.LocalFile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Turns a LocalFile into a java.io.File, returning the link target when the criteria follow
 * symlinks.
 */
public class SymlinkResolver implements Transformer2 {
    final AssetImportTask task;
    final SearchCriteria criteria;

    public SymlinkResolver(AssetImportTask task, SearchCriteria criteria) {
        this.task = task;
        this.criteria = criteria;
    }

    public File resolve(LocalFile localFile) {
        try {
            // Any other LocalFile type has no java.io.File to return.
            if (!(localFile instanceof FileLocalFile)) {
                return null;
            }
            Path asFile = ((FileLocalFile) localFile).getFile().toPath();
            if (criteria.isFollowSymlinks() && Files.isSymbolicLink(asFile)) {
                // A relative target is resolved against the link's directory.
                return asFile.resolveSibling(Files.readSymbolicLink(asFile)).toFile();
            }

            if (localFile instanceof FileLocalFile) {
                return ((FileLocalFile) localFile).getFile();
            }
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public Object transform(Object input) {
        return resolve((LocalFile) input);
    }
}
