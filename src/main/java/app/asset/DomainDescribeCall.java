package app.asset;

import arc.mf.model.authentication.Domain;

/**
 * Describes an authentication domain; the result is the domain element of the reply.
 */
public class DomainDescribeCall extends AsyncTask {

	private Domain domain;

	public DomainDescribeCall(Domain domain) {
		this.domain = domain;
	}

	@Override
	protected void buildArgs(ArgWriter2 w) {
		// The domain writes its own identifying arguments into the request.
		domain.writeTo(w);
	}

	@Override
	protected String serviceName() {
		// The service whose reply parseResult reads.
		return "authentication.domain.describe";
	}

	@Override
	protected Object parseResult(XmlElement xe) {
		return xe.element("domain");
	}
}
