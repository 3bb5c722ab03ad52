/*
 * Shows the loading state, then sends the listener the start of the page that holds the last item,
 * at index itemCount - 1.
 */
package app.asset;

public class GotoLastPageAction implements Task2 {

    final GotoLastPageHandler owner;

    GotoLastPageAction(final GotoLastPageHandler gotolastpagehandler) {
        super();
        owner = gotolastpagehandler;
    }

    @Override
    public void run() {
        owner.paging.showLoading();
        owner.target.onPageChanged(owner.paging.pageStart(owner.paging.itemCount - 1L));
    }
}
