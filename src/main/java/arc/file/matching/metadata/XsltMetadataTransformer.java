package arc.file.matching.metadata;

import lombok.SneakyThrows;
import app.asset.XmlElement;
import app.asset.XsltTemplates;
import app.asset.MetadataTransformer;
import arc.xml.XmlDoc;

import java.io.BufferedWriter;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Keeps the results of the last transform call only; each call replaces the list.
 */
public class XsltMetadataTransformer implements MetadataTransformer {
	
	private List<XmlElement> results;
	
	private List<String> keys;
	private boolean enabled;
	private String templateName;
	private XsltMetadataTransformer.ExecutionLocation location;

	/**
	 * The keys list is kept, not copied, so later addKeys calls add to the caller's list.
	 */
	public XsltMetadataTransformer(List<String> keys, String templateName) {
		
		this.location = XsltMetadataTransformer.ExecutionLocation.LOCAL;
		this.enabled = true;
		
		if (keys != null) {
			this.addKeys(keys);			
		}
		this.templateName = templateName;

	}
	
	/**
	 * A utility function for adding metadata keys
	 * 
	 * @param keys the keys to add
	 */
	public void addKeys(List<String> keys) {
		
		if (this.keys == null) {
			this.keys = keys;
		} else {
			// Adds into the first list given, so that list must be modifiable.
			this.keys.addAll(keys);
		}
	}
	
	/**
	 * Accepts the metadata if it contains any of the configured keys.
	 */
	@Override
	public boolean accepts(XmlElement metadata) {
		 
		// With no keys configured nothing is ever accepted.
		if (keys != null) {
			for (String key : keys) {
				// Any single matching key is enough; the order of keys only affects when the loop
				// stops.
				if (metadata.element(key) != null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Applies the configured XSL template to the metadata and collects the
	 * top-level elements of the result.
	 * 
	 * @param metadata The metadata to transform
	 * @param file The file from which metadata was extracted
	 */
	@Override
	@SneakyThrows
	public void transform(XmlElement metadata, File file) {
		
		// Reset before the null check, so a null metadata leaves an empty list rather than stale
		// results.
		results = new ArrayList<XmlElement>();
					
		if (metadata == null) { return; }
					
		StreamSource xmlSource = null;

		try {
					
			Transformer transformer = XsltTemplates.getTransformer(this.templateName);
			xmlSource = new StreamSource(new StringReader(metadata.toString()));
			StringWriter sw = new StringWriter();
			
			// These parameter names must match those declared in the XSL template.
			transformer.setParameter("targetFilename", file.getName());
			
			transformer.setParameter("targetPath", file.getAbsolutePath());
			
			transformer.transform(xmlSource, new StreamResult(new BufferedWriter(sw, 4096)));
			String xmlRS = sw.toString();
			
			// Only the top-level children of the parsed output are kept; the root element itself
			// is dropped.
			XmlElement results = MetadataFormatParserFactory.create(MetadataFormatParserFactory.Format.XML).parse(xmlRS);
			if (results.elements() != null) {
			
				for (XmlElement child : (List<XmlElement>) results.elements()) {
					this.results.add(child);
				}
			}
		} catch (TransformerException ex) {

			// Converted to a parse error tagged "xslt" so callers see one error type for template
			// failures.
			XmlDoc.ExParseError ep = new XmlDoc.ExParseError(ex.getMessage(), ex);
			ep.setSource("xslt");
			ep.setLocation(ex.getLocationAsString());
			throw ep;
		}

	}
		
	@Override
	public List getResults() {
		return this.results;
	}
	
	@Override
	public boolean isEnabled() {
		
		return this.enabled;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Where a transformation is executed.
	 */
	public enum ExecutionLocation {
		/**
		 * The constructor always starts with LOCAL.
		 */
		LOCAL,
		SERVER;

	}
}
