/*
 * Parses the date picker's current value and stores it in the owning view's model, which notifies
 * its listeners.
 */
package app.asset;

import java.util.Date;

class DateValueUpdater implements Task2 {

    final DateSearchView owner;

    DateValueUpdater(DateSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Date date = owner.datePicker.parseDate();
        owner.getField().setDate(date);
    }
}
