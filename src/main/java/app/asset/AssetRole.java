/*
 * Named role with a description and a list of role names, built directly or from XML; an empty or
 * null list leaves roles null.
 */
package app.asset;

import java.util.List;

public class AssetRole {
	
	private String name;
	private String description;
	private List roles;
	
	public AssetRole(String name,String description,List roles) {
		this.name=name;
		this.description=description;
		
		if (!CollectionUtils.isNullOrEmpty(roles)) {
			setRoles(roles);
		}
	}
	
	/**
	 * The delegated call passes null roles, so roles come only from the role elements, each read
	 * as its text.
	 */
	public AssetRole(XmlElement xe) {
		this(xe.selectText("name"),xe.selectText("description"),null);
		
		this.roles=xe.selectList("role",new RoleParser(this));
	}

	private void setRoles(List roles) {
		this.roles=roles;	
	}
}
