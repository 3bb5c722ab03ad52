package app.asset;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;

/**
 * Opens the documents that an XML document refers to by their URL.
 */
public class DefaultStreamOpener implements StreamOpener {

	public static final DefaultStreamOpener INSTANCE = new DefaultStreamOpener();

	@Override
	public InputStream open(String url, String encoding) {
		try {
			return new URL(url).openStream();
		} catch (IOException e) {
			// The IOException is rethrown unchecked because this open declares no checked
			// exceptions.
			throw new UncheckedIOException(e);
		}
	}
}
