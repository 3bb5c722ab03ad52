/*
 * Task that shows the paging control's loading state and then tells the page listener to move to
 * offset 0.
 */
package app.asset;

public class GotoFirstPageAction implements Task2 {

    final GotoFirstPageHandler owner;

    GotoFirstPageAction(final GotoFirstPageHandler gotofirstpagehandler) {
        super();
        owner = gotofirstpagehandler;
    }

    @Override
    public void run() {
        owner.paging.showLoading();
        owner.target.onPageChanged(0L);
    }
}
