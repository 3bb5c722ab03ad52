package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * A template of the CSV file written with a download: its columns, in order.
 */
public class CsvTemplate {

	private List columns;

	private CsvTemplate(List columns) {
		this.columns = columns;
	}

	public List getColumns() {
		return columns;
	}

	/**
	 * Reads a template from its description: one "column" element per column, with a "name" and
	 * an "xpath" (as child elements or attributes). Null for a null description.
	 */
	public static CsvTemplate fromXml(XmlElement template) {
		if (template == null) {
			return null;
		}
		List columns = new ArrayList();
		List elements = template.getElements("column");
		// A template with no column elements gives an empty column list, not null.
		if (elements != null) {
			for (Object o : elements) {
				XmlElement column = (XmlElement) o;
				String name = column.value("name");
				// A child element named "name" is used before a name attribute; the same holds for
				// xpath.
				if (name == null) {
					name = column.value("@name");
				}
				String xpath = column.value("xpath");
				if (xpath == null) {
					xpath = column.value("@xpath");
				}
				// A column without an xpath is skipped. One without a name is headed by its xpath,
				// so xpath "meta/title" alone gives a column named "meta/title".
				if (xpath != null) {
					columns.add(new CsvColumn(name == null ? xpath : name, xpath));
				}
			}
		}
		return new CsvTemplate(columns);
	}
}
