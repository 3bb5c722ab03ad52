/*
 * Builds encoded credential strings and defines HTTP error throwables that keep a status code and
 * title, folding both into the message; the proxy authentication error fixes the code at 407.
 */
package arc.http;

import app.asset.Base64;

public class Http {

   /**
    * A non-null domain turns the user into user@domain, so ("corp", "bob", "pw") passes
    * "bob@corp:pw" to Base64.encode; a null domain leaves the name as given.
    */
   public static String encodeCredentials(String domain, String username, String password) {
      if (domain != null) {
         username = (username + "@" + domain);
      }
      return Base64.encode(username + ":" + password);
   }

	public static class ExProxyAuthenticationRequired extends Http.ExError {

	   public ExProxyAuthenticationRequired(String authInfo) {
	      super(407, authInfo, null);
	   }

	}

	public static class ExError extends Throwable {


	   public ExError(int code, String title, String description) {
	      super(buildMessage(code, title, description));
	      this.code = code;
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
}
