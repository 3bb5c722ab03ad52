/*
 * Receives each matched asset with its construct, options and the FileSink to write through, plus
 * a finishing call and a message hook.
 */
package app.asset;

import arc.mf.client.ServerClient;

import java.io.IOException;

public interface ExportHandler {

	boolean handle(Construct construct,AssetNode path,ExportOptions flags,FileSink sink) throws ServerClient.ExNotConnected, IOException;

	void finish();

	boolean handleName(String msg) throws ServerClient.ExNotConnected, IOException;
}
