package arc.http;

/** Signals the form has more attachments than allowed. */
public class MultipartFormInputStream$ExTooManyAttachments extends Exception {

   public MultipartFormInputStream$ExTooManyAttachments() {
      // Thrown when a form carries more than the one allowed file attachment.
      super("Form attachments only support one (1) file attachment.");
   }

}
