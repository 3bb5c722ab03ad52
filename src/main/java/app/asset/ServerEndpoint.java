/*
 * Identifies a server by name, label, address and port, with equality and hashing over those same
 * four fields.
 */
package app.asset;

import java.net.InetAddress;
import java.util.Objects;

public class ServerEndpoint {

    private String name;
    
    private String label;
    
    private InetAddress address;
    
    private int port;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ServerEndpoint) {
            return sameAs((ServerEndpoint) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashing uses exactly the fields that sameAs compares, keeping equal endpoints in the
        // same hash bucket.
        return Objects.hash(name, label, address, port);
    }

    public boolean sameAs(ServerEndpoint that) {
        // Name and label match when both are null or both are equal.
        if (!Strings.equalsNullSafe(this.name, that.name))
            {
            return false;
            }

        if (!Strings.equalsNullSafe(this.label, that.label))
            {
            return false;
            }
        
        if (!ValueUtil.equal(this.address, that.address))
            {
            return false;
            }
        
        if (this.port != that.port)
            {
            return false;
            }
        return true;
    }
}
