/*
 * Single shared holder for one value and an image, plus a list of NamedObject listeners. Listeners
 * are added without duplicates. clear nulls the value and calls clearValue on every registered
 * listener, so each registration gets at most one notification. The image is stored separately and
 * takes no part in notification.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javafx.scene.image.Image;

public class ValueHolder {
    
    private static final ValueHolder INSTANCE = new ValueHolder();
    
    private Object value;
    private Image image;
    private ArrayList listeners;
    
    private ValueHolder() {
        this.listeners = new ArrayList();
    }
    
    public static ValueHolder getInstance() {
        return INSTANCE;
    }
    
    public void addListener(NamedObject listener) {
        if(!this.listeners.contains(listener)) {            
            this.listeners.add(listener);
        }
    }
    
    /**
     * Setting a value notifies no one; only clear and direct calls to notifyListeners reach the
     * listeners.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    public void clear() {
        this.value = null;
        this.notifyListeners();
    }

    public boolean hasValue() {
        return this.value != null;
    }
    
    public Object getValue() {
        return this.value;
    }
    
    public boolean isCollectionOrMap() {
        // For example, a List or a HashMap value counts, while an array or a null value does not.
        if(this.value instanceof Collection || this.value instanceof Map) {
            return true;
        } else {
            return false;
        }        
    }
    
    public void setImage(Image image) {
        this.image = image;
    }
    
    public Image getImage() {
        return this.image;
    }
    
    public void notifyListeners() {        
        if(!this.listeners.isEmpty()) {
            // A listener must register again through addListener to hear about a later clear.
            for(NamedObject sr : (ArrayList<NamedObject>) this.listeners) {
                sr.clearValue();
            }
            // Clear listeners list when done
            this.listeners.clear();
        }        
    }

}
