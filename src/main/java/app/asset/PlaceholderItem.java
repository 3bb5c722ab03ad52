package app.asset;

import java.util.List;

/**
 * Value behind a loading row. Everything except the title is null. resolve registers nothing and
 * setValue does nothing, so attach and detach calls have no effect.
 */
class PlaceholderItem implements TreeModelItem {

    private final String title;

    PlaceholderItem(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // This returns null, so any caller that concatenates or dereferences it must allow for
        // that.
        return null;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public ImageSource icon() {
        return null;
    }

    @Override
    public String label() {
        return null;
    }

    @Override
    public String key() {
        return null;
    }

    @Override
    public List decorations() {
        return null;
    }

    @Override
    public Object data() {
        return null;
    }

    @Override
    public Object resolve(Condition2 condition, RegistrationFanout action) {
        return null;
    }

    @Override
    public void setValue(Object value) {
    }

}
