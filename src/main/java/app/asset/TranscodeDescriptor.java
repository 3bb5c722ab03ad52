/*
 * Builds the asset.transcode.describe call for a where expression. It asks for common parameters
 * but not common transcoders, and TranscodeParser turns the reply into a TranscodeMap.
 */
package app.asset;

public class TranscodeDescriptor {
    public static final Service DESCRIBE = new Service("asset.transcode.describe");

    public static ServiceCall describe(String where) {
        return DESCRIBE.newCall(buildQuery(where), new TranscodeParser());
    }

    private static String buildQuery(String where) {
        ArgWriter args = SessionManager.newRequest();
        args.add("where", where);
        args.addFlag("common-transcoders", false);
        args.addFlag("common-params", true);
        return args.build();
    }
}
