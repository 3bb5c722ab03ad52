/*
 * Captures everything needed to export one asset through a construct, so the work can be queued as
 * a Task3 and run later.
 */
package app.asset;

import arc.export.matching.ObjectRefCompiler;
import arc.mf.client.ServerClient;

import java.io.IOException;

public class ExportTask implements Task3 {
	
	private ObjectRefCompiler compiler;
	private Construct construct;
	private AssetNode source;
	private ExportHandler handler;
	private ProgressTracker progress;
	private ExportOptions options;
	private boolean handleOutput;
	private boolean strict;
	
	public ExportTask(ObjectRefCompiler compiler, Construct construct, ExportOptions options, AssetNode source, ExportHandler handler, ProgressTracker progress, boolean handleOutput, boolean strict) {
		this.compiler = compiler;
		this.construct = construct;
		this.source = source;
		this.handler = handler;
		this.progress = progress;
		this.options = options;
		this.handleOutput = handleOutput;
		this.strict = strict;
	}
	
	@Override
	public void run() throws ServerClient.ExNotConnected, IOException {
		// Passes every captured value unchanged to the compiler; connection and I/O errors
		// propagate to whoever runs the task, such as ExportConsumer.
		ObjectRefCompiler.processAssetFor(this.compiler, construct, options, source, handler, progress, handleOutput, strict);
	}
}
