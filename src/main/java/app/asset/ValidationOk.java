package app.asset;

/**
 * A ServiceConfig that always reports enabled. DEFAULT is a shared instance whose name is null.
 */
public class ValidationOk implements ServiceConfig {

    public static final ValidationOk DEFAULT = new ValidationOk();

    /** Same as DEFAULT. */
    public static final ValidationOk INSTANCE = DEFAULT;

    /** Same as DEFAULT. */
    public static final ValidationOk OK = DEFAULT;

    private String text;

    public ValidationOk() {
        this(null);
    }

    public ValidationOk(String text) {
        this.text = text;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
    @Override
    public String getName() {
        return text;
    }
}
