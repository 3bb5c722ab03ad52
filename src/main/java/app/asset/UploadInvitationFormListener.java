package app.asset;

import arc.gui.form.FormItem;

/**
 * Form visitor that reads the email and name items of the invitation group.
 */
class UploadInvitationFormListener implements FormItemAction {

    final UploadShareForm owner;

    UploadInvitationFormListener(UploadShareForm owner) {
        this.owner = owner;
    }

    @Override
    public void apply(FormItem item) {

        // we are only interested in the invitation group item.
        if (!(item instanceof CompositeField)) {
            return;
        }

        // if this is not the invitation group item then there is nothing to do.
        CompositeField invitationGroup = (CompositeField) item;
        // The name is compared with equals, so the match is case sensitive.
        if (!invitationGroup.getLabel().equals("Invitation")) {
            return;
        }

        String email = null;
        String name = null;

        // A missing Email or Name item leaves that value null.
        FormItem emailItem = invitationGroup.getItemByName("Email");
        if (emailItem != null) {
            email = emailItem.getStringValue();
        }

        FormItem nameItem = invitationGroup.getItemByName("Name");
        if (nameItem != null) {
            name = nameItem.getStringValue();
        }

        // if an email has been entered then record the invitation.
        if (email != null) {
            // Any non-null email, even one with no text, replaces the owner's invitation. A null
            // email leaves the earlier invitation in place.
            owner.invitation = new ShareInvitation(email, name);
        }
    }
}
