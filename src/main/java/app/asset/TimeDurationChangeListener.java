/*
 * Bridge from LongSpinner to TimeDurationInput: any spinner change refires the input's change
 * event.
 */
package app.asset;

class TimeDurationChangeListener implements ValueChangeListener2 {

    final TimeDurationInput owner;

    TimeDurationChangeListener(TimeDurationInput owner) {
        this.owner = owner;
    }

    public void changed(Changeable changeable) {
        owner.fireChanged();
    }

}
