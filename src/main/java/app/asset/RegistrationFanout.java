package app.asset;

public interface RegistrationFanout {

    /**
     * Reports that an element was moved under a parent to a new position.
     */
    public void onMoved(ItemView element, ItemView oldParent, int newIndex);

    public void onSwapped(ItemView element, ItemView oldParent);

    public void onAdded(ItemView resultItem);

    public void onRemoved(ItemView assetElement);
}
