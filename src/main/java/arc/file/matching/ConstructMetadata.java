package arc.file.matching;

import app.asset.ConsumeInfo;
import app.asset.PathTransformer;
import app.asset.XmlElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The metadata settings of a construct: the sources (metadata files, file-name queries, literal
 * documents) that give the metadata of each matched file.
 */
public class ConstructMetadata {

	private boolean merge;
	private List<PathTransformer> sources;

	public ConstructMetadata(boolean merge) {
		this.merge = merge;
		this.sources = new ArrayList<PathTransformer>();
	}

	/**
	 * Whether the extracted metadata is merged with the asset's metadata (true) or simply
	 * appended to it (false).
	 */
	public boolean isMerge() {
		return merge;
	}

	public void addSource(PathTransformer source) {
		sources.add(source);
	}

	/**
	 * Runs every source for the file, in the order they were added, and puts the documents found
	 * under a "meta" element in the consume information. Nothing is set when no source gives a
	 * document.
	 */
	public void extract(File f, ConsumeInfo info) throws Throwable {
		List<XmlElement> found = new ArrayList<XmlElement>();
		for (PathTransformer source : sources) {
			// Sources search from the file's own directory; every element of a result must be an
			// XmlElement or the cast fails.
			List result = source.search(f, f.getParentFile());
			if (result == null) {
				continue;
			}
			for (Object o : result) {
				found.add((XmlElement) o);
			}
		}
		if (found.isEmpty()) {
			return;
		}
		// An existing root is kept so that earlier documents remain; the "meta" root is created
		// only when none is set.
		XmlElement root = info.getMetadataRoot();
		if (root == null) {
			root = new XmlElement("meta");
			info.setMetadataRoot(root);
		}
		root.addChildren(found);
	}

	/**
	 * The metadata of a file could not be extracted.
	 */
	public static class ConstructMetadataException extends Exception {

		public ConstructMetadataException(File f, Throwable cause) {
			// cause must not be null, since its message is read here; a null message appears as
			// "null".
			super("Failed to extract metadata for file '" + f + "': " + cause.getMessage(), cause);
		}
	}
}
