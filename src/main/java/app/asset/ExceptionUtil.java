/*
 * Returns true only for a server exception whose name matches the not-found exception; anything
 * else gives false.
 */
package app.asset;

import arc.mf.client.ServerClient;

public class ExceptionUtil {

    public static boolean isNotFound(Throwable t) {
        if (t instanceof ServerClient.ExServer) {
            if (((ServerClient.ExServer) t).matchesName("arc.exception.NotFoundException")) {
                return true;
            }
        }
        return false;
    }
}
