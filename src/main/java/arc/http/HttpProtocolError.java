/*
 * Throwable for a malformed HTTP request, with a default or caller-supplied message.
 */
package arc.http;

public class HttpProtocolError extends Throwable {

   public HttpProtocolError() {
      super("Malformed HTTP request");
   }


   public HttpProtocolError(String message) {
      super(message);
   }

}
