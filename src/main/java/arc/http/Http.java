package arc.http;

import app.asset.Base64;

public class Http {

   /**
    * With a domain the user becomes "user@domain"; a null username or password is joined as the
    * text "null".
    */
   public static String encodeCredentials(String domain, String username, String password) {
      if (domain != null) {
         username = (username + "@" + domain);
      }
      return Base64.encode(username + ":" + password);
   }

}
