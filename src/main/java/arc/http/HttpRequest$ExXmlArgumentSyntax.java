package arc.http;

/** Exception type that indicates an error in XML argument syntax. */
public class HttpRequest$ExXmlArgumentSyntax extends Exception {


   public HttpRequest$ExXmlArgumentSyntax(String name, String text, String error) {
      // Names the argument and echoes the offending text and the cause.
      super("Error in URL arguments. Expected valid XML for argument named, '" + name + "'. " +
            "Found: '" + text + "': " +
            "Cause: " + error);
   }

}
