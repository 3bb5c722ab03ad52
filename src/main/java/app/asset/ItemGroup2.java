/*
 * Named group of Item children that is itself an Item; it has no node of its own.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;

public class ItemGroup2 implements Item {

	/**
	 * Shared instance with an empty name; children added to it are seen by every user of EMPTY.
	 */
	public static final ItemGroup2 EMPTY = new ItemGroup2("");

	/**
	 * Name of the group
	 */
	private String name;

	private boolean expanded;

	private String tag;

	/**
	 * Stays null until the first addChild, so getChildren can return null; hasChildren covers both
	 * null and empty.
	 */
	private List children;

	public ItemGroup2() {
		this(null);
	}

	public ItemGroup2(String name) {
		this.name = name;
		this.expanded = false;
		this.children = null;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getTag() {
		return tag;
	}

	public boolean hasChildren() {
		if (children == null) {
			return false;
		}
		if (children.isEmpty()) {
			return false;
		}
		return true;
	}

	public List getChildren() {
		return children;
	}

	public Item addChild(Item child) {
		if (children == null) {
			children = new ArrayList();
		}
		children.add(child);
		return child;
	}

	public void refresh() {

	}

	@Override
	public Node getNode() {
		return null;
	}

}
