package app.asset;

/**
 * A ServiceConfig that always reports disabled. DEFAULT is a shared instance whose name is null.
 */
public class ValidationFailure implements ServiceConfig {

    public static final ValidationFailure DEFAULT = new ValidationFailure();

    private String text;

    public ValidationFailure() {
        this(null);
    }

    public ValidationFailure(String text) {
        this.text = text;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
    @Override
    public String getName() {
        return text;
    }

}
