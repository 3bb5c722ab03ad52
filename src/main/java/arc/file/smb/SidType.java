package arc.file.smb;

/**
 * Defines the types of SID, which identify entities represented on Windows systems.
 * <pre>
 * {@link #USER} - A User SID.
 * 
 * {@link #GROUP} - A local Group SID
 * 
 * {@link #DOMAIN} - A Domain SID
 * 
 * {@link #ALIAS} - An Alias SID
 * 
 * {@link #WELL_KNOWN_GROUP} - A well-known Group SID
 * 
 * {@link #DELETED_ACCOUNT} - A deleted-account SID
 * 
 * {@link #INVALID} - An invalid Sid
 * 
 * {@link #UNKNOWN} - An un-recognized Sid
 * 
 * {@link #COMPUTER} - A Computer SID
 * 
 * {@link #LABEL} - A Label SID
 * </pre>
 */
public enum SidType {

	/**
	 * Each code must stay unique and match a case in fromCode.
	 */
	USER ((short)0x01),
	GROUP ((short)0x02),
	DOMAIN ((short)0x03),
	ALIAS ((short)0x04),
	WELL_KNOWN_GROUP ((short)0x05),
	DELETED_ACCOUNT ((short)0x06),
	INVALID ((short)0x07),
	UNKNOWN ((short)0x08),
	COMPUTER ((short)0x09),
	LABEL ((short)0x0a);
	
	private short code;
	
	private SidType(short code) {
		
		this.code = code;
	}

	public short code() {
		
		return code;
	}
	
	/**
	 * Maps a numeric code back to its constant.
	 */
	public static SidType fromCode(short code) {

		switch(code) {
		
		case 0x01:
			return SidType.USER;
			
		case 0x02:
			return SidType.GROUP;
			
		case 0x03:
			return SidType.DOMAIN;
			
		case 0x04:
			return SidType.ALIAS;
			
		case 0x05:
			return SidType.WELL_KNOWN_GROUP;
			
		case 0x06:
			return SidType.DELETED_ACCOUNT;
			
		case 0x07:
			return SidType.INVALID;
			
		case 0x08:
			return SidType.UNKNOWN;
			
		case 0x09:
			return SidType.COMPUTER;
			
		// Every code outside 1 to 9, including 0x0a and invalid values, maps to LABEL.
		default:
			return SidType.LABEL;
		}
		
	}

}
