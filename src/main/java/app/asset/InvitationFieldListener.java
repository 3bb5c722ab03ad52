/*
 * Form visitor that finds the "Invitation" composite field and stores its Email and Name values as
 * the owner's invitation.
 */
package app.asset;

import arc.gui.form.FormItem;

class InvitationFieldListener implements FormItemAction {
	final UploadShareForm2 owner;

	InvitationFieldListener(UploadShareForm2 uploadShareForm) {
		this.owner = uploadShareForm;
	}

	@Override
	public void apply(FormItem formItem) {
		// Any other item returns early, so the visitor can be applied to every item of the form.
		if (!(formItem instanceof CompositeField)) {
			return;
		}

		CompositeField field = (CompositeField)formItem;

		if (!field.getLabel().equals("Invitation")) {
			return;
		}

		String email = null;
		String name = null;
		FormItem emailField = field.getItemByName("Email");
		if (emailField != null) {
			email = emailField.getStringValue();
		}

		FormItem nameField = field.getItemByName("Name");
		if (nameField != null) {
			name = nameField.getStringValue();
		}

		// An invitation is recorded only when an email is present; the name may still be null, and
		// without an email owner.invitation keeps its previous value.
		if (email != null) {
			owner.invitation = new ShareInvitation(email, name);
		}
	}

}
