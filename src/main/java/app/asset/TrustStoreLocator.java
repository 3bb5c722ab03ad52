/*
 * Finds the trust store file and its password from JSSE system properties, falling back to the
 * JDK's own store files under java.home.
 */
package app.asset;

import java.io.File;

public class TrustStoreLocator implements TrustStoreSource{
	private PasswordSource passwordSource;

	  public TrustStoreLocator(PasswordSource passwordSource) {
		    this.passwordSource = passwordSource;
		  }

		  public File getFile()
		  {
		    String p = System.getProperty("javax.net.ssl.trustStore");
		    File certFile = null;
		    // An explicit javax.net.ssl.trustStore property wins outright. If that file does not
		    // exist, the result is null, with no fallback to the default files.
		    if (p != null) {
		      certFile = new File(p);
		      if (isUsableFile(certFile)) {
		        return certFile;
		      }
		      return null;
		    }

		    // The default search order is java.home/lib/security/jssecacerts, then cacerts in the
		    // same directory.
		    certFile = new File(getDefaultTrustStoreDir(), "jssecacerts");
		    if (!(isUsableFile(certFile))) {
		      certFile = new File(getDefaultTrustStoreDir(), "cacerts");
		    }
		    // When neither exists an error is logged, but the cacerts path is still returned, so
		    // the returned file may not exist.
		    if (!(isUsableFile(certFile))) {
		      Log.error(new Exception("SSL cipher suite is anonymous, does not perform any authentication, and thus does not need a truststore"));
		    }

		    return certFile;
		  }

		  private static boolean isUsableFile(File file)
		  {
		    if (file == null) {
		      return false;
		    }
		    if (!(FileUtils.exists(file))) {
		      return false;
		    }

		    return true;
		  }

		  private static File getDefaultTrustStoreDir() {
		    // Returns null when java.home is unset; new File(null, name) then resolves the store
		    // name against the working directory.
		    File trustStoreDir = null;
		    String javaHome = System.getProperty("java.home");
		    String sep = File.separator;
		    if (javaHome != null)
		      trustStoreDir = new File(javaHome, sep + "lib" + sep + "security" + sep);
		    else {
		      Log.error(new Exception("System propety JAVA_HOME is not set."));
		    }
		    return trustStoreDir;
		  }

		  public String getType()
		  {
		    return "JAVA";
		  }

		  public PasswordSource getPasswordSource()
		  {
		    String trustStore = System.getProperty("javax.net.ssl.trustStore");
		    // Only a usable explicit trust store replaces the stored source. With a
		    // trustStorePassword property it becomes a CopiedPassword of that value; without one
		    // it becomes null. The field is overwritten, so the replacement persists for later
		    // calls.
		    if ((trustStore != null) && (isUsableFile(new File(trustStore)))) {
		      String trustStorePassword = System.getProperty("javax.net.ssl.trustStorePassword");
		      if (trustStorePassword != null)
		        this.passwordSource = 
		          new CopiedPassword(trustStorePassword.toCharArray());
		      else {
		        this.passwordSource = null;
		      }
		    }
		    return this.passwordSource;
		  }

}
