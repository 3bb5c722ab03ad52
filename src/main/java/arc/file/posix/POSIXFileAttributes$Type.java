package arc.file.posix;

/**
 * Kind of the filesystem entry; toString prints it as a suffix.
 */
public enum POSIXFileAttributes$Type {

	DIRECTORY,
	FILE,
	SYMBOLIC_LINK,
	OTHER;
}
