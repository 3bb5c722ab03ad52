package arc.mf.client.agent.modules.asset;

import arc.exception.NotFoundException;

/**
 * Thrown when the named profile cannot be found or loaded.
 */
public class AssetImportProfile$ExNotFound extends NotFoundException {
	public AssetImportProfile$ExNotFound(String profileName) {
		super("The profile " + profileName + " does not exist");
	}
}
