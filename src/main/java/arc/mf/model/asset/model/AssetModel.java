/*
 * Builds an asset model from an XML element: name, icon, description and label are read as text,
 * and entity and activity elements go to parsers that are given this model.
 */
package arc.mf.model.asset.model;

import app.asset.ModelEntityParser;
import app.asset.ModelTypeParser;
import app.asset.XmlElement;

import java.util.List;

public class AssetModel {

	private String name;
	
	private String icon;
	
	private String description;
	
	private String label;
	
	private List entities;
	
	private Hierarchy hierarchy;
	
	private List activities;

	public AssetModel(XmlElement inNode) {
		name = inNode.selectText("@name");
		icon = inNode.selectText("icon");
		description = inNode.selectText("description");
		label = inNode.selectText("label");

		entities = inNode.selectList("entity", new ModelEntityParser(this));
		activities = inNode.selectList("activity", new ModelTypeParser(this));
		
		String h = inNode.selectText("hierarchy");
		
		// The hierarchy is set only when present; the text is upper-cased, so "cid" gives CID, and
		// text that names no constant makes valueOf throw.
		if (h != null) hierarchy = Hierarchy.valueOf(h.toUpperCase());

	}

	public enum Hierarchy {
		CID,
		COLLECTION
	};

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		// A missing label falls back to the name.
		return label == null ? name : label;
	}

	public String getDescription() {
		return description;
	}

	public List getEntities() {
		return entities;
	}

}
