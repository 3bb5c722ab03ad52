/*
 * Finds the configuration directory and builds paths to files inside it, wrapping named property
 * files in a PropertiesFile.
 */
package app.asset;

import java.io.File;

public class ConfigLocator {

    /**
     * The arcitecta.config system property wins; otherwise the directory is .Arcitecta under the
     * user's home.
     */
    public File getConfigDir() {
        String path = System.getProperty("arcitecta.config");
        if (path == null) {
            File file = new File(System.getProperty("user.home"));
            return new File(file, ".Arcitecta");
        } else {
            return new File(path);
        }
    }

    public File getConfigFile(String name) {
        return new File(getConfigDir(), name);
    }

    public PropertiesFile getProperties(String name) {
        File file = new File(getConfigDir(), propertiesFileName(name));
        return new PropertiesFile(file);
    }

    /**
     * Example: null gives properties.xml, while "agent" gives agent-properties.xml.
     */
    private String propertiesFileName(String name) {
        if (name == null) {
            return "properties.xml";
        } else {
            return String.format("%s-properties.xml", name);
        }
    }
}
