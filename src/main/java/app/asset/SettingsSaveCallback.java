/*
 * Handles the reply to a settings save by passing the owning preferences to the listener, if one
 * was given; the reply content is not read.
 */
package app.asset;

import java.util.List;

class SettingsSaveCallback implements ServiceHandler {
    
    final SettingsListener listener;
    final UserPreferences owner;
    
    SettingsSaveCallback(UserPreferences owner, SettingsListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
    
    @Override
    public Void handle(XmlElement re, List l) {
        if (listener != null) {
            listener.onComplete(owner);
        }
        return null;
    }
    
}
