/*
 * Captures a licence details element: its @action as an Action and its text as a one-item list.
 */
package app.asset;

import arc.mf.model.licence.LicenceAsset;

import java.util.List;

public class LicenceDetails {

	private LicenceAsset.Action action;
	private List values;

	public LicenceDetails(XmlElement lde) {
		action = LicenceAsset.Action.action(lde.attribute("@action"));
		values = CollectionUtils.asList(new String[] { lde.getText() });
	}
}
