package arc.utils.owasp;

/**
 * UnsupportedContextException - Thrown when an encoder is used in an unsupported context.
 */
public
class UnsupportedContextException extends RuntimeException
{
}
