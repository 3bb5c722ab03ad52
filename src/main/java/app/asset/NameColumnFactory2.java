package app.asset;

import javafx.scene.Node;
import javafx.scene.text.Text;

/**
 * Renders an import item's name as text, with a tooltip that shows the item's full path.
 */
class NameColumnFactory2 implements CellRenderer<UploadItem> {

	final AssetImportPane owner;

	NameColumnFactory2(AssetImportPane owner) {
		this.owner = owner;
	}

	@Override
	public Node render(Object context, UploadItem item) {
		Text t = new Text(item.getName());
		TooltipUtils.installTooltip(t, item.getDisplayPath());
		return t;
	}
}
