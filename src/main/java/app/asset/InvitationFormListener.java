/*
 * Reads the Invitation composite field of a DownloadShareForm and stores its email and name as the
 * form's invitation.
 */
package app.asset;

import arc.gui.form.FormItem;

class InvitationFormListener implements FormItemAction {
    final DownloadShareForm form;

    InvitationFormListener(DownloadShareForm shareForm) {
        form = shareForm;
    }

    @Override
    public void apply(FormItem item) {
        // Any other item, or a composite with a different label, is ignored.
        if (!(item instanceof CompositeField)) {
            return;
        }
        CompositeField field = (CompositeField) item;
        if (!field.getLabel().equals("Invitation")) {
            return;
        }
        String email = null;
        String name = null;
        FormItem emailItem = field.getItemByName("Email");
        if (emailItem != null) {
            email = emailItem.getStringValue();
        }
        FormItem nameItem = field.getItemByName("Name");
        if (nameItem != null) {
            name = nameItem.getStringValue();
        }
        // The email alone decides: with no email any earlier invitation is kept, and a missing
        // name is stored as null.
        if (email != null) {
            form.invitation = new ShareInvitation(email, name);
        }
    }
}
