/*
 * Holds client connection settings: server host, port and transport; login app, domain and user;
 * token; proxy; sid and log file paths; and extra properties. toString renders them for logging,
 * printing fixed asterisks in place of the password, token and proxy password, and giving
 * properties only as a count, 0 when the map is null.
 */
package arc.mf.client;

import java.util.Map;

public class Configuration {
	
	/**
	 * Static, so one flag for all instances.
	 */
	public static boolean enabled = true;
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Configuration");
		sb.append(" [host=" + host);
		sb.append(",  port=" + port);
		sb.append(",  transport=" + transport);
		sb.append(",  app=" + app);
		sb.append(", domain=" + domain);
		sb.append(", user=" + user);
		sb.append(",  password=*********");
		sb.append(",  tokenApp=" + tokenApp);
		sb.append(",  token=*********");
		sb.append(",  proxyHost=" + proxyHost);
		sb.append(",  proxyPort=" + proxyPort);
		sb.append(",  proxyUser=" + proxyUser);
		sb.append(",  proxyPassword=*********");
		sb.append(",  sidFile=" + sidFile);
		sb.append(",  logFile=" + logFile);
		sb.append("properties=" + (properties != null ? properties.size() : 0));
		sb.append("]");
		return sb.toString();
	}

	private static String DEFAULT_FILE_NAME = "mf.cfg";

	private String app;
	private String domain;
	private String user;
	private String tokenApp;
	private String token;
	private String host;
	private int port;
	private Transport transport;
	private String proxyHost;
	private int proxyPort;
	private String proxyUser;
	private String sidFile;
	private String logFile;
	private Map properties;

	public enum Transport {
		HTTP,
		HTTPS, 
		TCPIP,
		HTTPS_TRUSTED,
		HTTPS_UNTRUSTED
	}

}
