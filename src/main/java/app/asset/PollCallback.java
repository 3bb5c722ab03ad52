/*
 * Run by MonitorTask on each tick; it asks the monitor to query the service status.
 */
package app.asset;

class PollCallback implements Task2 {
    
    final MonitorTask task;
    
    PollCallback(MonitorTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        this.task.monitor.queryStatus();
    }

}
