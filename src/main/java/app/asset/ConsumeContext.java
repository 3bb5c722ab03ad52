package app.asset;

import arc.archive.ArchiveXmlOutput;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.DataFormatException;

/**
 * Interface used to provide the containers contents.
 * 
 */
public interface ConsumeContext {
	
	/**
	 * get the file of the context.
	 */
	File getFile();
	
	/**
	 * get the list of entries in the context.
	 * 
	 * @return
	 */
	List getEntries();
	
	
	/**
	 * write the out the contents to the supplied {@link OutputStream}
	 * 
	 * @param out
	 * @param src
	 * @return
	 */
	public boolean writeTo(OutputStream out, ArchiveSource src) 
			throws ArchiveXmlOutput.ExInvalidType, 
			FileSystemCompiler.ExTerminated, 
			ServerClient.ExNotConnected, 
			IOException, 
			InterruptedException, 
			DataFormatException;

	/**
	 * The checksum of the data written, or 0 when none was computed.
	 */
	long getChecksum();

}
