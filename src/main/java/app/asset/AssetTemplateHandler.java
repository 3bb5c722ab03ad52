package app.asset;

/**
 * Last step of loading the forms of an asset: reads the form layout from the resolved asset's
 * metadata (meta/layout). The result is null when the asset or its layout is missing.
 */
class AssetTemplateHandler extends DerivedFuture {
	final NamespaceTemplateLoader owner;

	AssetTemplateHandler(NamespaceTemplateLoader owner) {
		this.owner = owner;
	}

	@Override
	protected void start() {
		AssetData data = (AssetData) getPast().getResult();
		XmlElement meta = (data == null) ? null : data.getMeta();
		XmlElement layout = (meta == null) ? null : meta.getChild("layout");
		setResult2(layout == null ? null : new MetadataFormList(layout));
	}
}
