package app.asset;

public class SheetStyleKey extends DocumentBuilder2 {

	private StyleSheet sheet;

	public SheetStyleKey(StyleSheet sheet) {
		// The document style is found before the sheet is stored, since super must run first.
		super(sheet.findStyle(DocumentBuilder2.TAGS_DOCUMENT));
		this.sheet = sheet;
	}

	/**
	 * The style sheet the document takes its styles from.
	 */
	public StyleSheet getSheet() {
		return sheet;
	}
}
