package app.asset;

/**
 * Helpers for flags packed into the bits of a byte.
 */
public class BitUtils {

	/**
	 * The flags with the given bits added when the condition holds, else the flags unchanged.
	 */
	public static byte orIf(byte flags, byte bits, boolean condition) {
		return condition ? (byte) (flags | bits) : flags;
	}

	/**
	 * Whether every bit of the mask is set in the flags.
	 */
	public static boolean hasFlags(byte flags, int mask) {
		// Every bit must be set, not just any: flags 0101 with mask 0110 give false, and mask 0
		// always gives true.
		return (flags & mask) == mask;
	}
}
