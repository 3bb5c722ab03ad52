/*
 * Passes each list of file results from the import sink to the owning task's compiler as pending
 * moves, which are applied when compile flushes them.
 */
package app.asset;

import java.io.IOException;
import java.util.List;

class FileListReceiver implements FileListListener {

	final CompileTask owner;

	FileListReceiver(CompileTask compileTask) {
		this.owner = compileTask;
	}

	@Override
	public void onResults(List fileList) throws IOException {
		this.owner.compiler.addPendingMoves(fileList);
	}

}
