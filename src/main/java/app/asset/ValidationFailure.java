package app.asset;

/**
 * A ServiceConfig that always reports invalid. DEFAULT is a shared instance whose message is null.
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
    public boolean isValid() {
        return false;
    }
    @Override
    public String getMessage() {
        return text;
    }

}
