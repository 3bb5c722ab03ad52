package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the copies of an asset's content from its content element.
 */
public class PartReader {

	/**
	 * One ContentCopy per "copy" element, numbered from 1; null when there are none.
	 */
	public static List read(XmlElement content) {
		List elements = content.selectList("copy");
		// No copy elements gives null, not an empty list.
		if (elements == null || elements.isEmpty()) {
			return null;
		}
		List copies = new ArrayList(elements.size());
		// Numbering starts at 1 and follows the order of the copy elements, e.g. the third is copy
		// 3.
		int index = 1;
		for (Object o : elements) {
			copies.add(new ContentCopy(index++, (XmlElement) o));
		}
		return copies;
	}
}
