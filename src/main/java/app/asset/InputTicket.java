package app.asset;

/**
 * Stands for an input that the server already holds, so that the input need not be sent.
 */
public interface InputTicket {

	/**
	 * The ticket number, or 0 when the input must still be sent.
	 */
	int id();

	/**
	 * Whether this ticket has a checksum() value for its input.
	 */
	boolean hasChecksum();

	/**
	 * The checksum of the input the ticket stands for.
	 */
	Long checksum();
}
