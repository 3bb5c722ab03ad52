package arc.http;

/** Signals that the end of the form was reached before
 *  the end of the last attachment.
 */
public class MultipartFormInputStream$ExUnexpectedEndOfForm extends Exception {

   public MultipartFormInputStream$ExUnexpectedEndOfForm() {
      // The form ended before its last attachment was complete.
      super("Incomplete form attachment.");
   }

}
