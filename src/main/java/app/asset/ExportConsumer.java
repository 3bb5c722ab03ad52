/*
 * Task consumer that runs each received Task3 directly on the calling thread, letting its
 * connection and I/O errors propagate.
 */
package app.asset;

import arc.export.matching.ObjectRefCompiler;
import arc.mf.client.ServerClient;

import java.io.IOException;

public class ExportConsumer implements TaskConsumer<Task3> {
	
	final ObjectRefCompiler compiler;
	
	public ExportConsumer(ObjectRefCompiler compiler) {
		this.compiler = compiler;
	}
	
	@Override
	public void consume(Task3 val) throws ServerClient.ExNotConnected, IOException {
		val.run();
	}
}
