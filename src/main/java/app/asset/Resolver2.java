/*
 * Turns a URL string into a rendered object; UrlType uses it in place of its default link.
 */
package app.asset;

public interface Resolver2 {
    
    Object resolve(String url);
}
