/*
 * Declares two ways to open a socket connection from a local address and port. One goes straight
 * to a target address, and the other goes through a proxy with authentication strings. Both take
 * an SSL flag, an SSL context and a timeout in milliseconds, and report connect failures as
 * ExConnect.
 */
package arc.network.transport;

import app.asset.SocketConnection;
import arc.exception.NotReachableException;

import java.io.IOException;
import java.net.InetAddress;

import javax.net.ssl.SSLContext;

public interface TransportLayer
{

    public class ExConnect extends NotReachableException {

      public ExConnect(InetAddress pAddr, int pPort, Throwable pCause) {
        super(
            "Failed to connect to " + pAddr 
        + ", port " + pPort + ": " + pCause.getMessage()
        , pCause
        );
      }
      
    }
    
    public SocketConnection connect(InetAddress pLocalAddress, int pLocalPort, InetAddress pTargetAddress, int pTargetPort, boolean pUsesSSL, SSLContext pSSLContext, long pTimeoutMs) 
    throws ExConnect, IOException;
    
    
    public SocketConnection connectWithAuth(
        InetAddress pLocalAddress
      , int pLocalPort
      , String pResource
      , int pResourcePort
      , InetAddress pHttpProxyAddress
      , int pHttpProxyPort
      , String pHttpProxyAuth
      , String pAuth
      , boolean pUsesSSL
      , SSLContext pSSLContext
      , long pTimeoutMs
      ) 
    throws ExConnect, IOException;
    
}
