/*
 * Date picker callback: each change makes the owning view apply the picked date.
 */
package app.asset;

class DateChangeRefresher implements Callback4 {

    final DateSearchView owner;

    DateChangeRefresher(DateSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.applyDate();
    }
}
