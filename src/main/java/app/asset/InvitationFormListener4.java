/*
 * Form visitor that finds the "Invitation" group and turns its email and name entries into the
 * form's ShareInvitation.
 */
package app.asset;

import arc.gui.form.FormItem;

class InvitationFormListener4 implements FormItemAction {

    final DownloadShareForm3 form;

    InvitationFormListener4(DownloadShareForm3 form) {

        this.form = form;
    }

    @Override
    public void apply(FormItem item) {

        // Every other item in the form is ignored.
        if (!(item instanceof CompositeField)) {
            return;
        }
        CompositeField citem = (CompositeField) item;
        if (!(citem.getLabel().equals("Invitation"))) {
            return;
        }
        String email = null;
        String name = null;
        FormItem emailItem = citem.getItemByName("Email");
        if (emailItem != null) {
            email = emailItem.getStringValue();
        }
        FormItem nameItem = citem.getItemByName("Name");
        if (nameItem != null) {
            name = nameItem.getStringValue();
        }
        // The email is required and the name optional. Without an email, the form's invitation is
        // left as it was.
        if (email != null) {
            form.invitation = new ShareInvitation(email, name);
        }
    }

}
