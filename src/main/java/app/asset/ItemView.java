package app.asset;

import java.util.List;

public interface ItemView {

    String getTitle();

    ImageSource getLink();

    String getSubtitle();

    String getId();

    List getChildren();

    Object getValue();

    /**
     * Resolves the item value; the fanout receives registry-style change events.
     */
    Object resolve(Condition2 callback, RegistrationFanout distributor);

    void setValue(Object value);
}
