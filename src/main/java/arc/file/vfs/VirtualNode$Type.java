package arc.file.vfs;

/**
 * Kind of a virtual tree entry, one value per node.
 */
public enum VirtualNode$Type {
	
	DIRECTORY,
	REGULAR_FILE,
	SYMLINK,
	OTHER;

}
