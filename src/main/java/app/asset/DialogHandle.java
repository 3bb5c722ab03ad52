/*
 * Controls one created dialog: valid state, visibility, cancel confirmation, close listener and
 * disposal.
 */
package app.asset;

public interface DialogHandle {
   void markValid();
   void markInvalid();
   void close();
   void hide();
   void display();
   void setCancelConfirmation(boolean cancelConfirmation);
   void setCloseListener(DialogConsumer closeListener);
   void dispose();
}
