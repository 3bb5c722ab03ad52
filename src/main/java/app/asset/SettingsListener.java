/*
 * Callback that receives the preferences object when a settings save completes.
 */
package app.asset;

public interface SettingsListener {
    public void onComplete(UserPreferences prefs);
}
