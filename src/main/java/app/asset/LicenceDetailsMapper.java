/*
 * Transformer that casts each input to an XML element and builds a LicenceDetails from it.
 */
package app.asset;

import arc.mf.model.licence.LicenceAsset;

public class LicenceDetailsMapper implements Transformer2 {

	final LicenceAsset asset;

	public LicenceDetailsMapper(LicenceAsset asset) {
		this.asset = asset;
	}

	public LicenceDetails toDetails(XmlElement dre) {
		return new LicenceDetails(dre);
	}

	@Override
	public Object transform(Object o) {
		return toDetails((XmlElement) o);
	}
}
