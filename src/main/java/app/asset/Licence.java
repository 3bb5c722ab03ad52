package app.asset;

/**
 * Licence entry: the id of the licence's asset and its name (null when it has none).
 */
public class Licence {
	
	private String id;

	private String name;
	
	/**
	 * @param id
	 *            the id of the licence's asset.
	 * @param name
	 *            the name of the licence, or null.
	 */
	public Licence(String id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * The id of the licence's asset.
	 */
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
