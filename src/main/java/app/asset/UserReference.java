/*
 * Refers to a user by domain and user name, with an optional id, full name and email, and writes
 * the names as request arguments. The constructors chain down to the id, DomainReference and name
 * form. They use -1 when no id is known and wrap plain domain strings in a local DomainReference.
 * The qualified name domain:user serves as both identity and toString.
 */
package app.asset;

public class UserReference extends NamedObject {

    private long id;
    private DomainReference domainRef;
    private String userName;
    private String fullName;
    private String email;

    public UserReference(String name) {
        // 'ext:u1' splits into domain 'ext' and user 'u1'; with no colon, both parts are null.
        this(parseDomain(name), parseUser(name));
    }

    public UserReference(String domain, String user) {
        this(-1, domain, user);
    }

    public UserReference(DomainReference domainRef, String user) {
        this(-1, domainRef, user);
    }

    public UserReference(long id, String domain, String user) {
        this(id, new DomainReference(domain), user);
    }

    public UserReference(long id, DomainReference domainRef, String user) {
        this.id = id;
        this.domainRef = domainRef;
        this.userName = user;
    }

    public UserReference(XmlElement e) {
        this(e.longValue("@id", -1L), e.value("domain"), e.value("user"));
        this.fullName = e.value("name");
        this.email = e.value("email");
    }

    public DomainReference getDomainRef() {
        return this.domainRef;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getQualifiedName() {
        // The domain part relies on DomainReference.toString, which returns the domain name.
        return getDomainRef() + ":" + getUserName();
    }

    /**
     * Example: domain 'ext', user 'u1' and full name 'Test User' give 'ext:u1 [Test User]';
     * without a full name the result is just 'ext:u1'.
     */
    public String getDisplayName() {

        String d = getQualifiedName();
        if (this.fullName == null) return d;

        StringBuilder sb = new StringBuilder(d);
        sb.append(" [").append(this.fullName).append("]");
        return sb.toString();
    }

    /**
     * Expects the reply to hold a nested user element, which is passed to UserEntity.
     */
    protected UserEntity readUser(XmlElement e) {
        return new UserEntity(e.element("user"));
    }

    @Override
    protected void buildArgs(ArgWriter w) {
        // Adds the DomainReference object itself rather than its name string.
        w.add("domain", this.domainRef);
        w.add("user", this.userName);
    }

    @Override
    protected String describeService() {
        return ("user.describe");
    }

    @Override
    public String identity() {
        return getQualifiedName();
    }

    @Override
    public String typeName() {
        return "User";
    }

    public static UserReference fromXml(XmlElement e) {

        // Returns null for a null element instead of building an empty reference.
        if (e == null) return (null);
        return new UserReference(e);
    }

    @Override
    public String toString() {
        return identity();
    }

    public static String parseDomain(String k) {

        // Splits at the first colon only, so 'a:b:c' gives domain 'a' and, in parseUser, user
        // 'b:c'.
        int i = k.indexOf(":");
        if (i != -1) {
            return (k.substring(0, i));
        } else {
            return (null);
        }
    }

    public static String parseUser(String k) {

        int i = k.indexOf(":");
        if (i != -1) {
            return (k.substring(i + 1));
        } else {
            return (null);
        }
    }

    @Override
    protected Object parseResult(XmlElement e) {

        return readUser(e);
    }
}
