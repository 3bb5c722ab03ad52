/*
 * Handles the token service reply. A missing element or token calls onGenerateFailed, which
 * unlocks the form. Otherwise it stores the token, fills in any generated password, and publishes
 * the link with the format and level saved in the callback.
 */
package app.asset;

import java.util.List;

class TokenReplyHandler implements ServiceHandler {
    final ShareRequestCallback owner;

    TokenReplyHandler(ShareRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public Void handle(XmlElement element, List errors) {
        if (element == null) {
            this.owner.owner.onGenerateFailed();
            return null;
        }
        String tok = element.getText("token");
        // The token is stored before the null check, so a reply without a token also clears an
        // earlier token.
        this.owner.owner.token = tok;
        if (tok == null) {
            this.owner.owner.onGenerateFailed();
            return null;
        }

        String authToken = element.getText("token/@auth-key");
        if (authToken != null) {
            this.owner.owner.generatedPasswordItem.updateValue(authToken);
        }

        this.owner.owner.publishLink(this.owner.format, this.owner.level);
        return null;
    }
}
