/*
 * Builds a browser share link on the current server URL, with the token as a query parameter.
 */
package app.asset;

public class ShareUrls {

    public static String buildShareUrl(String token) {
        String _token = "_token=" + token;
        return SessionManager.getServerUrl() + "/mflux/share.mfjp?" + _token + "&" + "browser=true";
    }

}
