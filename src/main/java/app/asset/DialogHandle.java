package app.asset;

/**
 * Control over an open dialog: valid/invalid state, warning mode, lifecycle.
 */
public interface DialogHandle {
   void markValid();
   void markInvalid();
   void close();
   void open();
   void reset();
   void setWarning(boolean warning);
   void setCloseListener(DialogConsumer closeListener);
   void dispose();
}
