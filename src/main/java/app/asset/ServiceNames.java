/*
 * Collects, as public constants, the service names the client sends for domain, user and LDAP
 * provider administration. Each Service wraps one dotted name, read through getServiceName as
 * DomainDestroyCall and UserDestroyCall do.
 */
package app.asset;

public class ServiceNames {

    private static boolean loaded = false;

    public static final Service DOMAIN_EXISTS = new Service("authentication.domain.exists");
    public static final Service DOMAIN_LIST = new Service("authentication.domain.list");
    /**
     * Same literal that DomainReference.describeService returns directly, so renaming one does not
     * change the other.
     */
    public static final Service DOMAIN_DESCRIBE = new Service("authentication.domain.describe");
    /**
     * This names the authentication-prefixed service. The shorter user.describe is
     * USER_DESCRIBE_ALT, the literal UserReference uses.
     */
    public static final Service USER_DESCRIBE = new Service(
            "authentication.user.describe");
    public static final Service DOMAIN_DESTROY = new Service(
            "authentication.domain.destroy");
    public static final Service DOMAIN_RENAME = new Service(
            "authentication.domain.rename");
    public static final Service DOMAIN_CREATE = new Service("authentication.domain.create");

    /**
     * Domain creation has a separate service for each provider kind, and only SAML also has a
     * modify service.
     */
    public static final Service LDAP_DOMAIN_CREATE = new Service("authentication.ldap.domain.create");
    public static final Service KERBEROS_DOMAIN_CREATE = new Service("authentication.kerberos.domain.create");
    public static final Service SAML_DOMAIN_CREATE = new Service("authentication.saml.domain.create");
    public static final Service SAML_DOMAIN_MODIFY = new Service("authentication.saml.domain.modify");

    /**
     * LDAP provider management plus a connectivity check.
     */
    public static final Service LDAP_PROVIDER_ADD = new Service("ldap.provider.add");
    public static final Service LDAP_PROVIDER_EXISTS = new Service("ldap.provider.exists");
    public static final Service LDAP_PROVIDER_REMOVE = new Service("ldap.provider.remove");
    public static final Service LDAP_PING = new Service("ldap.ping");

    /**
     * Each per-domain setting has its own setter service.
     */
    public static final Service DOMAIN_DESCRIPTION_SET = new Service(
            "authentication.domain.description.set");
    public static final Service DOMAIN_PASSWORD_LENGTH_SET = new Service(
            "authentication.domain.password.length.set");
    public static final Service DOMAIN_PASSWORD_RESTRICTION_SET = new Service(
            "authentication.domain.password.restriction.set");

    /**
     * User services carry no authentication prefix, unlike the domain ones above.
     */
    public static final Service USER_CREATE = new Service("user.create");
    public static final Service USER_DESTROY = new Service(
            "user.destroy");
    public static final Service USER_SET = new Service("user.set");
    public static final Service USER_RENAME = new Service("user.rename");
    public static final Service USER_PASSWORD_SET = new Service(
            "user.password.set");
    public static final Service USER_PASSWORD_RESET = new Service(
            "user.password.reset");
    public static final Service USER_EXISTS = new Service("user.exists");
    public static final Service USER_LIST = new Service("user.list");
    public static final Service USER_DESCRIBE_ALT = new Service("user.describe");
}
