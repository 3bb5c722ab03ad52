/*
 * Error sink used when fetching an added collection asset. It returns true only when the cause
 * chain reports an Asset not-found exception, and false otherwise.
 */
package app.asset;

import arc.mf.client.ServerClient;

class NotFoundErrorHandler implements LogSink {
   final NamespaceCollection owner;
   NotFoundErrorHandler(NamespaceCollection owner) {
      this.owner = owner;
   }
   @Override
   public boolean log(String target, String errorCode, String message, 
         int level, Throwable cause) {
      if(ServerClient.isCausedBy(cause, "arc.mf.modules.asset.Asset$ExNotFound")){
         return true;
      }
      return false;
   }
}
