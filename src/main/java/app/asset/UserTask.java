/*
 * Remote task built from XML that also keeps a UserReference from its user child, or null without
 * one.
 */
package app.asset;

import arc.mf.client.RemoteTask;

public class UserTask extends RemoteTask {
	
	private UserReference user;
	
	public UserTask(XmlElement xe) {
		super(xe);
		
		XmlElement e = xe.getChild("user");
		if (e==null) {
			this.user = null;
		} else {
			user = new UserReference(e);
		}
	}
}
