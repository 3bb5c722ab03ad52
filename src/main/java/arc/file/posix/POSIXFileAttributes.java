/*
 * Holds a file's POSIX type, link target, owner and group ids and names, and mode bits, and
 * renders them as a one-line summary.
 */
package arc.file.posix;

import app.asset.PosixPermissions;

public class POSIXFileAttributes {

	private POSIXFileAttributes.Type type;
	private String target;
	private long ownerId;
	private String ownerName;
	private long groupId;
	private String groupName;
	/**
	 * Raw mode bits, turned into a mode string by getPermissions through PosixPermissions.
	 */
	private int mode;
	
	public String getTarget() {
		return target;
	}
	public long getOwnerId() {
		return ownerId;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public long getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}
	
	public String getPermissions() {
		return PosixPermissions.toModeString(mode);
	}
	
	@Override
	public String toString() {
		
		// Names are padded to seven characters and ids to four, so owner "bob" with id 501 gives "
		// bob ( 501)".
		String str = String.format("POSIX attributes: %7s (%4s), %7s (%4s) %10s [%s]", getOwnerName(), getOwnerId(), getGroupName(),
				getGroupId(), getPermissions(), getTarget());
		// The type must be set here, because a switch on a null enum throws.
		switch (type) {
		case DIRECTORY:
			str += " DIR";
			break;
			
		case FILE:
			str += " FILE";
			break;
			
		case SYMBOLIC_LINK:
			str += " SYMBOLIC LINK";
			break;
			
		case OTHER:
			str += " OTHER";
			break;
			
		default:
			break;
		}
		
		return str;
	}
	

	public enum Type {

		DIRECTORY,
		FILE,
		SYMBOLIC_LINK,
		OTHER;
	}
}
