/*
 * Compiles an explicit list of files against one given construct, instead of walking the
 * compiler's root. runCompile reads the file source to its end, then passes the whole list to
 * compileList with the options' strict-matching and ignore-errors flags.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;
import arc.file.matching.FileSystemCompiler.ExTerminated;
import arc.mf.client.ServerClient.ExNotConnected;
import arc.mf.client.util.CsumMismatchException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileListCompiler extends CompileTask {

	private Construct2 construct;

	public FileListCompiler(FileSystemCompiler compiler, Construct2 construct, ImportOptions options, FileSource fileSource) {
		super(compiler, options, fileSource);
		this.construct = construct;
	}

	@Override
	protected void runCompile(FileSystemCompiler compiler, ConstructConsumer sink, ImportOptions options, FileSource fileSource) throws ExTerminated, ExNotConnected, CsumMismatchException, IOException, InterruptedException {
		List<File> files = new ArrayList<File>();

		// Reads until next returns null. Unlike the base class, this needs a non-null file source
		// and does not fall back to the root or wrap the compile in a profile.
		for (File next = fileSource.next(); next != null; next = fileSource.next()) {
			files.add(next);
		}

		compiler.compileList(this.construct, files, sink, null, options.isStrictMatching(), options.isIgnoreErrors());
	}

}
