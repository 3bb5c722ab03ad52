package app.asset;

import java.io.File;
import java.io.IOException;

/**
 * all the options that apply to the matcher.
 * 
 *
 */
public interface MatcherOptions {
	
	/**
	 * 
	 * @param file
	 * @return
	 * @throws IOException
	 */
	XmlElement parse(File file) throws IOException;

}
