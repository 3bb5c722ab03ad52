/*
 * Holds enabled and active flags, both false until set; only enabled has a getter.
 */
package app.asset;

public class StateFlags {

    private boolean enabled;
    private boolean active;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
