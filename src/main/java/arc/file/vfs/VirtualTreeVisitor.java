package arc.file.vfs;

/**
 * Marker type for walkers of a virtual file tree.
 */
public interface VirtualTreeVisitor {

}
