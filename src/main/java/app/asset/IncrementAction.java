/*
 * Adds amount to the dialog's running asset count and shows the new total in the count field.
 */
package app.asset;

class IncrementAction implements Task2 {
    final long amount;
    final AssetDestroyDialog owner;

    IncrementAction(AssetDestroyDialog owner, long amt) {
        this.owner = owner;
        this.amount = amt;
    }

    @Override
    public void run() {
        // Count 5 and amount 3 give 8, shown as "8".
        owner.assetCount += amount;
        String label = String.valueOf(owner.assetCount);
        owner.countField.updateValue(label);
    }
}
