package app.asset;

import arc.mf.model.asset.namespace.template.NamespaceTemplate;

/**
 * Last step of loading the forms of an asset: builds the form of each namespace template filled
 * with the resolved asset's metadata, and has the server merge the definitions into them, as for a
 * new asset. Without templates the result is null.
 */
class AssetTemplateHandler extends DerivedFuture {
	final NamespaceTemplateLoader owner;

	AssetTemplateHandler(NamespaceTemplateLoader owner) {
		this.owner = owner;
	}

	@Override
	protected void start() {
		AssetData data = (AssetData) getPast().getResult();
		// A null result from the previous step passes null metadata to every form.
		XmlElement meta = (data == null) ? null : data.getMeta();
		// Without templates, the step ends with null and makes no server call.
		if (CollectionUtils.isNullOrEmpty(owner.templates.getTemplates())) {
			setResult(null);
			return;
		}
		ArgWriter request = SessionManager.newRequest();
		request.push("xml");
		request.push("layout");
		for (Object item : owner.templates.getTemplates()) {
			NamespaceTemplate template = (NamespaceTemplate) item;
			XPathDefinition main = template.getValues();
			// Each template gives one form, named by its main definition and carrying the
			// template's requirement.
			request.add(FormBuilder.buildFormWithValues(main, main.name(), meta, template.getRequirement().toString()));
		}
		// The two ends close layout and then xml, matching the two pushes above in reverse.
		request.end();
		request.end();
		// The result is set when the call completes, through the listener.
		NamespaceTemplateLoader.MERGE_SERVICE.newCall(request.build(), new TemplateLayoutFunction(owner))
				.addListener(this::setResult);
	}
}
