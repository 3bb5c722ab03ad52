package app.asset;

class TypeValidator implements FormEventHandler {
	final CollectionForm owner;

	TypeValidator(CollectionForm owner) {
		this.owner = owner;
	}

	@Override
	public void handle(FormField source, StatusListener validation) {
		String type;

		// Blank or null types are valid because the type is optional.
		type = (String) source.getValue();
		if (Strings.isBlank(type)) {
			validation.clear();
			return;
		}
		/*
		 * Ask the server whether the type exists and report unknown
		 * types as validation issues.
		 */
		ServiceCall call;
		ArgWriter request;

		call = new Service("type.exists").newCall();
		request = new ArgWriter();
		request.put("type", type);
		call.invokeWith(request.toArgs(), new TypeValidationCallback(this, validation, type));
	}
}
