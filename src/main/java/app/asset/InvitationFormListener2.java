/*
 * Form visitor that finds the composite field labelled "Invitation" and, when it holds an email,
 * stores a ShareInvitation with that email and the optional name on the owning DownloadShareForm2.
 */
package app.asset;

import arc.gui.form.FormItem;

/*
 * Apply the invitation
 */
class InvitationFormListener2 implements FormItemAction {
	
	final DownloadShareForm2 owner;

	InvitationFormListener2(DownloadShareForm2 form) {
		this.owner = form;
	}

	@Override
	public void apply(FormItem item) {
		if (!(item instanceof CompositeField))
			return;

		CompositeField fld = (CompositeField) item;
		if (!fld.getLabel().equals("Invitation"))
			return;

		String email = null;
		String name = null;

		FormItem emailItem = fld.getItemByName("Email");
		if (emailItem != null)
			email = emailItem.getStringValue();

		FormItem nameItem = fld.getItemByName("Name");
		if (nameItem != null)
			name = nameItem.getStringValue();

		// Without an email nothing is set, so a name on its own adds no invitation.
		if (email != null)
			this.owner.invitation = new ShareInvitation(email,
					name);
	}
}
