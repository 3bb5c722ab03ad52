package app.asset;

/**
 * One column of a CSV template: its name and the XPath of its values in an asset.
 */
public class CsvColumn {

	private String name;
	private String xpath;

	/**
	 * The name is the column heading; CsvTemplate passes the xpath when no name is given.
	 */
	public CsvColumn(String name, String xpath) {
		this.name = name;
		this.xpath = xpath;
	}

	public String getName() {
		return name;
	}

	public String getXpath() {
		return xpath;
	}
}
