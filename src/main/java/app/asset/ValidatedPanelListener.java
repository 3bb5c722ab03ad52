package app.asset;

/**
 * A panel or form part whose input can be valid or not. Listeners are told (run) when the
 * validity may have changed; they then ask checkValidity.
 */
public interface ValidatedPanelListener {

    /**
     * The current validity: valid, or else its message says what is wrong.
     */
    public ServiceConfig checkValidity();

    /**
     * True when the input has been changed.
     */
    public boolean isChanged();

    public void addValidationListener(Callback4 listener);

    public void removeValidationListener(Callback4 listener);
}
