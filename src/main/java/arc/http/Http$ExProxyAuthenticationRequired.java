package arc.http;

public class Http$ExProxyAuthenticationRequired extends Http$ExError {

   /**
    * Always code 407, with the auth info as title and no description.
    */
   public Http$ExProxyAuthenticationRequired(String authInfo) {
      super(407, authInfo, null);
   }

}
