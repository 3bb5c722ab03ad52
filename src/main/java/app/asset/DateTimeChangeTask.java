/*
 * Task run by DateTimePicker.fireChange through Log.runTask that notifies every registered
 * listener.
 */
package app.asset;

class DateTimeChangeTask implements Task2 {
    final DateTimePicker picker;
    
    DateTimeChangeTask(DateTimePicker picker) {
        this.picker = picker;
    }
    
    @Override
    public void run() {
        picker.listeners.fire();
    }
    
}
