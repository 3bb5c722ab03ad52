package arc.mf.client.transmit.active;

import java.io.IOException;

/**
 * Indicates a remote error during a transmission
 */
public class ExTransmitRemoteError extends IOException
{
}
