/*
 * Builds a user record from a server XML element and can destroy that user or supply its
 * administer permission handler. The constructor reads identity attributes, profile values and
 * asset metadata, and names the identity domain:user with type user. destroy and onValue send a
 * UserDestroyCall whose arguments come from writeTo. forPermission hands out the single handler
 * built at construction.
 */
package app.asset;

public class UserEntity extends Identity implements Executable2, Check {

    private boolean internal;
    private String domain;
    private String user;
    private String fullName;
    private String firstName;
    private String lastName;
    private String emailAddress;
    private String metaEmail;
    private String title;
    private String organisation;
    private String address;
    private boolean root;
    private long id;
    private XmlElement meta;
    private PermissionHandler permissions;

    public UserEntity(XmlElement e) {

        // With domain 'sys' and user 'u1', the identity name is 'sys:u1', the same key joinKey
        // builds for the permission handler.
        super(e.value("@domain") + ":" + e.value("@user"), "user");
        this.id = e.longValue("@id");
        this.domain = e.value("@domain");
        this.user = e.value("@user");
        // internal comes from an attribute but root from a child element, and both default to
        // false when absent.
        this.internal = e.booleanValue("@internal", false);
        this.root = e.booleanValue("root", false);
        this.meta = e.element("asset/meta");
        this.fullName = e.value("name");
        this.emailAddress = e.value("e-mail");
        // First and last names come from the mf-user metadata, apart from the top-level name read
        // into fullName; metaEmail likewise differs from emailAddress.
        this.firstName = e.value("asset/meta/mf-user/name[@type='first']");
        this.lastName = e.value("asset/meta/mf-user/name[@type='last']");
        this.metaEmail = e.value("asset/meta/mf-user/email");
        this.title = e.value("asset/meta/mf-user/title");
        this.organisation = e.value("asset/meta/mf-user/organisation");
        this.address = e.value("asset/meta/mf-user/address");
        // The handler's administer answer comes from this element's access/administer value, read
        // once at construction.
        permissions = new ExplicitAccessRule("user", joinKey(domain, user), AccessLevel.ADMINISTER, e.booleanValue("access/administer"));
    }

    public long getId() {
        return this.id;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getUser() {
        return this.user;
    }

    public boolean isInternal() {
        return this.internal;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getEmailAddress() {
        return this.emailAddress;
    }

    public String getMetaEmail() {
        return this.metaEmail;
    }

    public String getTitle() {
        return this.title;
    }

    public String getOrganisation() {
        return this.organisation;
    }

    public String getAddress() {
        return this.address;
    }

    public XmlElement getMeta() {
        return this.meta;
    }

    private static String joinKey(String domain, String user) {
        return domain + ":" + user;
    }

    @Override
    public void onValue(ResultCallback2 resultCallback) {
        // Wraps the result callback so that the destroy call reports through it.
        destroy(new CallbackWrapper2(resultCallback));
    }

    public void destroy(CompletionCallback completionCallback) {
        new UserDestroyCall(this).send(completionCallback);
    }

    @Override
    public String getType() {
        return "user";
    }

    @Override
    public PermissionHandler forPermission(AccessLevel level) {

        // A null level yields null, and only levels matching ADMINISTER get the handler; every
        // other level gets null.
        if (level == null) {
            return null;
        }
        if (level.matches(AccessLevel.ADMINISTER)) {
            return this.permissions;
        } else
            return null;
    }

    /**
     * Writes only the domain and user, which are the arguments UserDestroyCall sends.
     */
    public void writeTo(ArgWriter2 writer) {
        writeFields(writer);
    }

    private void writeFields(ArgWriter2 writer) {
        writer.add("domain", getDomain());
        writer.add("user", getUser());
    }
}
