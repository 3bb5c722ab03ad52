/*
 * Holds a member query's id, query text and name, as built by AssetData.
 */
package app.asset;

public class MemberQuery {
	private int id;
	private String query;
	private String name;

	public MemberQuery(int id, String query, String name) {
		this.id = id;
		this.query = query;
		this.name = name;
	}
}
