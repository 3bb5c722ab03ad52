/*
 * Error sink used when fetching a newly created child namespace. It returns true only when the
 * cause chain reports a Namespace not-found exception, and false for any other error.
 */
package app.asset;

import arc.mf.client.ServerClient;

class NamespaceNotFoundHandler implements LogSink {
   final NamespaceCollection owner;
   NamespaceNotFoundHandler(NamespaceCollection owner) {
      this.owner = owner;
   }
   @Override
   public boolean log(String target, String errorCode, String message, 
         int level, Throwable cause) {
      if(ServerClient.isCausedBy(cause, "arc.mf.modules.asset.Namespace$ExNotFound")){
         return true;
      }
      return false;
   }
}
