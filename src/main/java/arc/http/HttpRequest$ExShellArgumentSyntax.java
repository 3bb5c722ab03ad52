package arc.http;

/** Exception type that indicates an error in shell argument syntax. */
public class HttpRequest$ExShellArgumentSyntax extends Exception {
}
