package app.asset;

/**
 * Identity with a numeric id and a path.
 */
public interface Identifiable extends Describable, Keyed, ContextProvider {

    long getId();

    String getPath();

    /**
     * The path; the same as getPath().
     */
    default String getName2() {
        return getPath();
    }
}
