/*
 * Loads a named compile profile from the server. It opens a session, finds the application/arc-fcp
 * asset with that exact name, downloads its content to a temporary file and parses it with
 * CompileProfile.load. A profile missing at either the lookup or the fetch is reported as
 * ExNotFound, and the session is disconnected in every case.
 */
package arc.mf.client.agent.modules.asset;

import app.asset.ArgWriter;
import app.asset.CompileProfile;
import app.asset.FileContentOutput;
import app.asset.FileUtils;
import app.asset.ServerSession;
import app.asset.SessionManager;
import app.asset.Strings;
import app.asset.XmlElement;
import arc.file.matching.parser.ExSyntaxError;

import java.io.File;
import java.io.IOException;
import arc.exception.NotFoundException;

public class AssetImportProfile {
	public static CompileProfile loadProfile(String modelName, String profileName)
			throws ExSyntaxError, AssetImportProfile.ExNotFound, IOException  {
		final ServerSession proxy = SessionManager.openSession();
		try {
			long id = findProfileId(proxy, profileName);
			if (id == -1) {
				throw new AssetImportProfile.ExNotFound(profileName);
			}
			CompileProfile profile = fetchProfile(proxy, id);
			if (profile == null) {
				throw new AssetImportProfile.ExNotFound(profileName);
			}
			return profile;
		} finally {
			proxy.disconnect();
		}
	}

	private static long findProfileId(ServerSession proxy,
			String profileName)  {
		ArgWriter args = SessionManager.newRequest();
		args.add(
				"where",
				"type='application/arc-fcp' and name='"
						+ Strings.escapeSingleQuotes(profileName) + "'");
		XmlElement assetQueryXe = proxy.invoke("asset.query",
				args.build() );
		// When the reply has no id, -1 is returned, and loadProfile treats that as not found.
		long fcpId = assetQueryXe.longValue("id", -1L);
		return fcpId;
	}

	private static CompileProfile fetchProfile(ServerSession proxy, long id)
			throws ExSyntaxError, IOException {
		ArgWriter args = SessionManager.newRequest();
		args.add("id", id);
		File tmp = File.createTempFile("arc.", ".fcp");
		// The content is parsed before finally deletes the temporary file, so the profile never
		// depends on it afterwards.
		try {
			FileContentOutput cb = new FileContentOutput(
					tmp);
			XmlElement assetGetXe = proxy.invoke("asset.get",
					args.build(), null, cb);
			XmlElement assetXe = assetGetXe.element("asset");
			if (assetXe == null) {
				return null;
			}
			return CompileProfile.load(tmp);
		} finally {
			FileUtils.deleteQuietly(tmp);
		}
	}

	public static class ExNotFound extends NotFoundException {
		public ExNotFound(String profileName) {
			super("The profile " + profileName + " does not exist");
		}
	}
}
