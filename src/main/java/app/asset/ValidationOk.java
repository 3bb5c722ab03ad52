package app.asset;

/**
 * A ServiceConfig that always reports valid. DEFAULT is a shared instance whose message is null.
 */
public class ValidationOk implements ServiceConfig {

    public static final ValidationOk DEFAULT = new ValidationOk();

    private String text;

    public ValidationOk() {
        this(null);
    }

    public ValidationOk(String text) {
        this.text = text;
    }

    @Override
    public boolean isValid() {
        return true;
    }
    @Override
    public String getMessage() {
        return text;
    }
}
