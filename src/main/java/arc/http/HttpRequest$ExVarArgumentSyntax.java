package arc.http;

/** Thrown if submitted XML document with template variables is not in expected format. */
public class HttpRequest$ExVarArgumentSyntax extends Exception {


   public HttpRequest$ExVarArgumentSyntax(String name, String text, String error) {
      // Names the argument and echoes the offending text and the cause.
      super("Error in URL arguments. Expected document of the form :variable -name name value, ... for, '" + name + "'. " +
            "Found: '" + text + "': " +
            "Cause: " + error);
   }

}
