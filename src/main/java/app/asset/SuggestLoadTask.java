/*
 * Task submitted by SuggestField.updateSuggestions that runs the field's search when executed.
 */
package app.asset;

class SuggestLoadTask implements Task2 {

    final SuggestField owner;

    SuggestLoadTask(SuggestField owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.search();
    }
}
