/*
 * As the name field changes, checks whether a collection with that full path already exists. A
 * value equal to the field's default clears the message without any check. Otherwise both kinds of
 * pending check are cancelled first, so only the latest answer reaches the field.
 */
package app.asset;

class NameValidator implements FormEventHandler {
	final CollectionForm owner;

	NameValidator(CollectionForm owner) {
		this.owner = owner;
	}

	@Override
	public void handle(FormField source, StatusListener validation) {
		String rawName;
		String name;

		rawName = source.getStringValue();
		if (ValueUtil.equal(rawName, owner.nameField.getDefaultValue())) {
			validation.clear();
			return;
		}
		owner.clearNameCheck();

		if (owner.nameCheckTask != null) {
			owner.nameCheckTask.cancel();
			owner.nameCheckTask = null;
		}
		// The checked path joins the parent path and the name; for example, /a and b gives /a/b.
		if (owner.parent == null) {
			name = rawName;
		} else {
			name = owner.parent.getPath() + "/" + rawName;
		}
		owner.nameCheckTask = CollectionAsset.checkExists(name, new NameCheckCallback(this, validation));
	}
}
