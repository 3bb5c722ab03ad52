/*
 * Declares a callback that handles one item, possibly failing with transient, connection, checksum
 * or I/O errors.
 */
package app.asset;

import arc.exception.TransientFailure;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;

import java.io.IOException;

public interface ItemProcessor {

    void process(Object item) throws TransientFailure, ServerClient.ExNotConnected, CsumMismatchException, IOException;

}
