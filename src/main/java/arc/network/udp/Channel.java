/*
 * Abstract base whose identity is its endpoint alone. equals accepts any Channel subclass and
 * compares endpoints, and hashCode follows the same endpoint, so channels with equal endpoints act
 * as one key in hash-based collections. Direction names the two ways a channel may run.
 */
package arc.network.udp;

import app.asset.ChannelEndpoint;
import app.asset.ValueUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * a channel; two channels are equal when their endpoints are equal.
 */
public abstract class Channel {

  //--------------------------------------------------------------------------------
  // types
  //--------------------------------------------------------------------------------

  public enum Direction {
    INPUT, OUTPUT
  };

  //--------------------------------------------------------------------------------
  // initializers
  //--------------------------------------------------------------------------------

  private static Map channels = new TreeMap();

  //--------------------------------------------------------------------------------
  // members
  //--------------------------------------------------------------------------------

  private ChannelEndpoint endpoint;

  //--------------------------------------------------------------------------------
  // operations
  //--------------------------------------------------------------------------------

  public boolean equals(Object obj) {
    if (obj instanceof Channel) {
      // ValueUtil.equal is used so that null endpoints can be compared.
      return ValueUtil.equal(this.endpoint, ((Channel) obj).endpoint);
    } else {
      return false;
    }
  }

  public int hashCode() {
    // A null endpoint hashes to 0, so two channels with null endpoints, which compare equal, also
    // get equal hash codes.
    return (endpoint == null) ? 0 : endpoint.hashCode();
  }

}
