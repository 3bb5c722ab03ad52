package arc.mf.model.event;

/**
 * Constant order fixes ordinal() and values() order, so reordering changes both.
 */
public enum SystemScheduleEvent$Action {

    CREATE, RESCHEDULE, FAIL, DESTROY;
}
