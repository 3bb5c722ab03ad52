/*
 * Holds the form node factory; getFactory returns the override when one is set, else the
 * FormBuilder3 default.
 */
package app.asset;

public class NodeFactoryRegistry {
    
    private static FormNodeFactory defaultFactory = new FormBuilder3();
    private static FormNodeFactory override = null;
    
    public static FormNodeFactory getFactory() {
        if(override == null) {
            return defaultFactory;
        } else {
            return override;
        }
    }
}
