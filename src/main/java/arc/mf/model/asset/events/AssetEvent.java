/*
 * Describes an action on an asset, optionally involving a second asset. The event carries the key
 * "asset" and the asset id as its label, and it matches subscriptions by those two values.
 */
package arc.mf.model.asset.events;

import app.asset.Asset;
import app.asset.EventSubscription;
import app.asset.Event2;

public class AssetEvent extends Event2 {

	public static enum Action {

		CREATE,

		DESTROY,

		UNDESTROY,

		MEMBERS,

		RENAME,

		MODIFY,

		COLLECTION_ADD,

		COLLECTION_REMOVE;
		;
	}

	private Action action;

	private Asset asset;

	private Asset otherAsset;

	public AssetEvent(Asset asset, Asset otherAsset, Action action) {
		super("asset", String.valueOf(asset.getId()));
		this.asset = asset;
		this.otherAsset = otherAsset;
		this.action = action;
	}

	public Action getAction() {
		return action;
	}

	public Asset getAsset() {
		return asset;
	}

	public Asset getOtherAsset() {
		return this.otherAsset;
	}

	/**
	 * A subscription matches only when its name is the event key and its qualifier is this asset's
	 * id as a string. So a subscription with qualifier "42" sees only events for asset 42.
	 */
	@Override
	public boolean matches(EventSubscription subscription) {
		if (subscription == null) {
			return false;
		}
		if (!getKey().equals(subscription.getName())) {
			return false;
		}
		return getLabel().equals(subscription.getQualifier());
	}

	@Override
	public String toString() {
		return action + ": " + this.asset;
	}

}
