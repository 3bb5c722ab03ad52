package arc.file.vfs;

/**
 * Marker type for entries in a virtual file tree.
 */
public interface VirtualNode  {

}
