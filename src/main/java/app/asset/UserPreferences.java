/*
 * Process-wide user settings for one app. initialize creates the single instance, which opens a
 * session, fetches the app's settings, copies each child element's name and text into a map, and
 * disconnects. Later reads and writes touch only that map, and save or saveAndNotify sends the
 * whole map back asynchronously. getInstance fails until initialize has run.
 */
package app.asset;

import arc.mf.model.user.preferences.UserAppPreferencesNotInit;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserPreferences {
    
    private static UserPreferences instance;
    
    public String buildRequest() {
        ArgWriter aw = new ArgWriter();
        aw.write("app", app);
        return aw.build();
    }
    
    private ServerSession session;
    
    private String app;
       
    private boolean dirty = false;
    
    private HashMap settings = new HashMap();
    
    private List settingsList;
    
    public UserPreferences(String app) throws IOException {
        this.app = app;
        session = SessionManager.openSession();
        try {
            XmlElement se = session.invoke("user.self.settings.get", buildRequest()).getChild("settings");       
            // Without a settings child the map stays empty.
            if (se != null) {
                settingsList = se.getChildElements();
                XmlElement el;
                String n, v;
                for (Iterator it = settingsList.iterator(); it.hasNext(); ) {
                    el = (XmlElement) it.next();
                    n = el.getName();
                    v = el.getText();
                    // A repeated element name overwrites the earlier value, so the last one wins.
                    settings.put(n, v);
                }
            }
        } finally {
            // Runs whether the fetch succeeds or throws.
            session.disconnect();
        }        
    }
    
    public String getSetting(String name) {
        return (String) settings.get(name);
    }
    
    public Object mapSetting(String name, Transformer2 transformer) {
        String value = (String)settings.get(name);
        // A missing setting passes null to the transformer.
        return transformer.transform(value);
    }
    
    public static UserPreferences getInstance() {
        try {
            if (instance == null) {
                // sneakyThrow rethrows this checked exception unchanged, so callers see it without
                // a throws clause.
                throw new UserAppPreferencesNotInit("User app preferences have not been initialized.");
            }           
            return instance;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    public static UserPreferences initialize(String app) throws IOException {
        // Later calls return the existing instance and ignore their app argument.
        if (instance == null) {
            instance = new UserPreferences(app);    
        }
        return instance;
    }
    
    public void save() {
        saveAndNotify(null);
    }
    
    public void saveAndNotify(SettingsListener listener) {
        ArgWriter aw = new ArgWriter();
        aw.write("app", app);
        // The settings block is written only when the map is non-empty; otherwise only the app
        // argument is sent.
        if (settings.size() > 0) {
            aw.push("settings");
            Map.Entry entry;
            String n, v;
            // HashMap iteration order is unspecified, so the settings may be written in any order.
            for (Iterator it = settings.entrySet().iterator(); it.hasNext();) {
                entry = (Map.Entry) it.next();
                n = (String) entry.getKey();
                v = (String) entry.getValue();
                aw.write(n, v);
            }
            aw.pop();
        }  
        RemoteService.SET_SETTING.newCall(aw.build(),new SettingsSaveCallback(this, listener)).invoke();
    }
    
    public UserPreferences setSetting(String name, String value) {
        // Changes stay local until save or saveAndNotify is called.
        settings.put(name, value);
        return this;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
   

}
