package app.asset;

/**
 * Named licence entry; getName returns null until name is assigned.
 */
public class Licence {
	
	private String name;
	
	public String getName() {
		return name;
	}
}
