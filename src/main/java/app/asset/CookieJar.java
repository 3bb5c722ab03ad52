package app.asset;

/**
 * The cookies that go with an HTTP message.
 */
public class CookieJar {
}
