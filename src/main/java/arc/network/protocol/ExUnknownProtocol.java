/*
 * Checked throwable with no message, cause or state of its own.
 */
package arc.network.protocol;

public class ExUnknownProtocol extends Throwable {}
