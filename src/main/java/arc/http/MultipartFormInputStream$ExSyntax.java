package arc.http;

/** Signals a syntax error in the form stream. */
public class MultipartFormInputStream$ExSyntax extends Exception {
}
