package arc.mf.model.licence;

public enum LicenceAsset$Action {

    ANY, VIEW, DOWNLOAD, EXPORT, BROADCAST;

    /**
     * A null token throws NullPointerException. Any unrecognised token, including "any", maps to
     * ANY.
     */
    public static LicenceAsset$Action action(String token) {
        if (token.equalsIgnoreCase("view"))
            return VIEW;
        if (token.equalsIgnoreCase("download"))
            return DOWNLOAD;
        if (token.equalsIgnoreCase("export"))
            return EXPORT;
        if (token.equalsIgnoreCase("broadcast"))
            return BROADCAST;
        return ANY;
    }

    /**
     * Lower-case constant name, e.g. DOWNLOAD gives "download", which action() maps back to the
     * same constant.
     */
    public String serverValue() {
        return name().toLowerCase();
    }
}
