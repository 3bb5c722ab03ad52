package arc.http;

/**
 * Message reads "HTTP error (code): title", with the description on a second line when given.
 */
public class Http$ExError extends Throwable {


   public Http$ExError(int code, String title, String description) {
      super(buildMessage(code, title, description));
      this.code = code;
      // Only the title is kept; the description appears only in the message.
      this.detail = title;
   }

   private static String buildMessage(int code, String message, String cause) {
      message = "HTTP error (" + code + "): " + message;
      if (cause == null) {
         return message;
      }
      return message + "\n" + cause;
   }


   private int code;
   private String detail;

}
