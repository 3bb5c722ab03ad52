package app.asset;

import java.util.List;

/**
 * Value behind a loading row. Everything except the title is null. register registers nothing and
 * unregister does nothing, so attach and detach calls have no effect.
 */
class PlaceholderItem implements ItemView {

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
    public String getTitle() {
        return title;
    }

    @Override
    public ImageSource getIcon() {
        return null;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public List getDecorations() {
        return null;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public Object register(Condition2 condition, RegistrationFanout action) {
        return null;
    }

    @Override
    public void unregister(Object value) {
    }

}
