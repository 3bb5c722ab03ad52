/*
 * Picks and builds the key store access object for a trust store source from its type string.
 * create reads type, file and password source, falls back to the platform default type when the
 * type is null, then matches the type against ExternalStore names ignoring case. KEYCHAINSTORE and
 * JAVA get dedicated implementations, and every other type goes to the generic file store.
 */
package arc.network.secure;

import app.asset.KeyStoreAccess;
import app.asset.JksFileKeyStore;
import app.asset.FileKeyStore;
import app.asset.TrustStoreSource;
import app.asset.PasswordSource;
import app.asset.TypedKeyStore;
import app.asset.AbstractKeyStoreAccess;

import java.io.File;
import java.security.KeyStore;

/**
 * creates the key store implementation matching the type of a trust store source.
 */
public class KeyStoreManagerFactory 
{
  
  /** store types that have a dedicated implementation (matched case-insensitively) */
  enum ExternalStore {
    KEYCHAINSTORE
  , JAVA
  ;
  
    /**
     * Returns the constant whose name equals pType ignoring case, or null for a null or unmatched
     * type; e.g. "java" gives JAVA.
     */
    public static ExternalStore valueFor(String pType) {
      ExternalStore lret = null;
      if (pType == null) {
        lret = null;
      } else {
        for (ExternalStore lestore : ExternalStore.values()) {
          if (lestore.name().equalsIgnoreCase(pType)) {
            lret = lestore;
          }
        }
      }
      
      return lret;
    }
    
  }
  
  public KeyStoreAccess create(TrustStoreSource pTrustStoreSource) {
    AbstractKeyStoreAccess lret = null;
    
    String ltype = pTrustStoreSource.getType();
    if (ltype == null) {
      ltype = KeyStore.getDefaultType();
    }
    
    File lfile = pTrustStoreSource.getFile();;
    PasswordSource lpwd = pTrustStoreSource.getPasswordSource();
    
    if (ExternalStore.valueFor(ltype) == ExternalStore.KEYCHAINSTORE) {
      // Only the type is passed here; the file and password source are not used.
      lret = new TypedKeyStore(ltype);
    } else if (ExternalStore.valueFor(ltype) == ExternalStore.JAVA) {
      lret = new JksFileKeyStore(lfile, lpwd);
    } else {
      lret = new FileKeyStore(ltype, lfile, lpwd);
    }
    
    return lret;
  }
  
}
