package app.asset;

/**
 * Marker for dialog content whose invalid state does not put the dialog into warning mode.
 */
public interface Passive {
}
