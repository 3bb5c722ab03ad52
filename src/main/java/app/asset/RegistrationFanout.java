package app.asset;

public interface RegistrationFanout {

    /**
     * Reports that a child was added under a parent at the given index (-1 for the end).
     */
    public void onChildAdded(ItemView parent, ItemView child, int index);

    /**
     * Reports that a child was removed from under a parent.
     */
    public void onChildRemoved(ItemView parent, ItemView child);

    /**
     * Reports that the item itself changed.
     */
    public void onChanged(ItemView item);

    /**
     * Reports that the item's children changed.
     */
    public void onChildrenChanged(ItemView item);
}
