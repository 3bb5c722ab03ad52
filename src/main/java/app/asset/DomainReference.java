/*
 * Refers to an authentication domain by name, optionally with a label, an authority and a domain
 * type, and writes the arguments that identify it to a request. The two shorter constructors
 * default to the local authority and local type. Equality and hashing use only the domain name, so
 * references with the same name but different labels or authorities are equal.
 */
package app.asset;

import arc.mf.model.authentication.Domain;

import java.util.Objects;

import util.IncompleteImplementationException;

public class DomainReference extends NamedObject {

    private String domainName;
    private String label;
    private Authority authority;
    private Domain.Type domainType;

    public DomainReference(String name) {
        this(name, null);
    }

    public DomainReference(String name, String label) {
        this(Domain.LOCAL_AUTHORITY, name, Domain.Type.LOCAL, label);
    }

    public DomainReference(Authority authority, String name, Domain.Type type, String label) {
        this.authority = authority;
        this.domainName = name;
        this.domainType = type;
        this.label = label;
    }

    public String getName() {
        return this.domainName;
    }

    @Override
    protected void buildArgs(ArgWriter w) {

        if (!Authority.isNone(this.authority)) {
            String fp = this.authority.getProtocol();
            // LDAP and Kerberos authorities are not written
            if (!fp.equals("ldap") && !fp.equals("krb5")) {
                // The local authority is sent with a null protocol attribute; any other protocol
                // value is sent unchanged.
                fp = fp.equals(Domain.LOCAL_AUTHORITY.getProtocol()) ? null : fp;
                w.add("authority", new String[]{"protocol", fp}, this.authority.getName());
            }
        }
        // The domain name is written whether or not an authority was.
        w.add("domain", this.domainName);
    }

    @Override
    protected String describeService() {
        return ("authentication.domain.describe");
    }

    protected Domain readDomain(XmlElement e) throws IncompleteImplementationException {
        throw new IncompleteImplementationException("DomainRef");
    }

    @Override
    public String typeName() {
        return "Domain";
    }

    @Override
    public String identity() {
        return this.domainName;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.domainName);
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) return true;

        if (!(other instanceof DomainReference)) return false;

        DomainReference d = (DomainReference)other;

        // Must stay in step with hashCode, which also hashes only the name.
        if (!Objects.equals(this.domainName, d.domainName)) return false;
        return true;
    }

    @Override
    protected Object parseResult(XmlElement reply) throws IncompleteImplementationException {

        return readDomain(reply);
    }
}
