package arc.mf.client.agent.modules.asset;

public enum AssetDownloadTask$CollisionProcessing {
	OVERWRITE("Overwrite"), RENAME("Rename"), SKIP("Skip");
	String label;

	AssetDownloadTask$CollisionProcessing(String label) {
		this.label = label;
	}

	public String displayName() {
		return label;
	}

	/**
	 * Names are compared without case; an unknown or null name gives RENAME.
	 */
	public static AssetDownloadTask$CollisionProcessing fromName(String name) {
		AssetDownloadTask$CollisionProcessing[] p = values();
		for (int i = 0; i < p.length; i++) {
			if (p[i].displayName().equalsIgnoreCase(name)) {
				return p[i];
			}
		}
		return RENAME;
	}
}
