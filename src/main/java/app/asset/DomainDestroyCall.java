/*
 * Sends the domain destroy service with the domain's own arguments and returns a reference to that
 * domain.
 */
package app.asset;

import arc.mf.model.authentication.Domain;

public class DomainDestroyCall extends AsyncTask {

    private Domain domain;

    public DomainDestroyCall(Domain domain) {

        this.domain = domain;
    }

    @Override
    protected DomainReference parseResult(XmlElement reply) {

        // Built from the held domain's name and display name; the reply is not read.
        return new DomainReference(domain.getName(), domain.getDisplayName());
    }

    @Override
    protected void buildArgs(ArgWriter2 args) {

        domain.writeTo(args);
    }

    @Override
    protected String serviceName() {
        return ServiceNames.DOMAIN_DESTROY.getServiceName();
    }
}
