package app.asset;

/**
 * Wraps a named service and provides access to service operations.
 * 
 */
public class Service extends NamedObject implements Check {

	private PermissionHandler serviceRef;
	private String label;
	private String description;
	private Boolean access;

	/**
	 * Shared handler that ignores the response, used by the newCall overloads that take no
	 * handler.
	 */
	private static NoOpHandler defaultHandler = new NoOpHandler();

	/**
	 * Construct a named service reference but without a label, description or
	 * local access.
	 * 
	 * @param name
	 *            the name of the service
	 */
	public Service(String name) {
		this(name, null, null, null);
	}

	/**
	 * Construct a named service reference with a label, description and local
	 * access.
	 * 
	 * @param name
	 *            the name of the service
	 * @param label
	 *            the label, or null if unknown
	 * @param description
	 *            the description or null if unknown
	 * @param access
	 *            a local apparent access indication, or null if unknown
	 */
	public Service(String name, String label, String description, Boolean access) {
		// Permission checks go through a service-scoped handler; the name is kept there.
		serviceRef = new PermissionHandler("service", name, null);
		this.label = label;
		this.description = description;
		this.access = access;
	}

	/**
	 * Returns the service name
	 * 
	 * @return the service name
	 */
	public String getServiceName() {
		return serviceRef.getTitle();
	}

	/**
	 * Returns the service label
	 * 
	 * @return the label, or null if unknown
	 */
	public String getLabel() {
		return this.label;
	}

	@Override
	public PermissionHandler forPermission(AccessLevel level) {
		return serviceRef.forPermission(level);
	}

	/**
	 * Returns whether the service is currently accessible. Uses the local
	 * access indication when known.
	 * 
	 * @return true if the service currently has access
	 */
	public boolean hasAccess() {
		// The local access indication overrides the server check whenever it is known.
		if (access == null)
			return this.serviceRef.isGranted();
		return access;
	}

	@Override
	public String identity() {
		return "service " + getServiceName();
	}

	/**
	 * Invokes the service.
	 * 
	 * @return the submitted request
	 */
	public RequestTask invoke(String input, ValidationHandler handler) {
		RequestTask task = new RequestTask(this.getServiceName());
		task.setArgs(input);
		task.setResultHandler(handler);
		task.submit();
		return task;
	}

	public ServiceCall newCall() {
		// Builds a call without sending it; it is sent by start or invoke.
		return new ServiceCall(this, defaultHandler);
	}

	public ServiceCall newCall(ServiceHandler handler) {
		return new ServiceCall(this, handler);
	}

	public ServiceCall newCall(String input, ServiceHandler handler) {
		return new ServiceCall(this, handler).withInput(input);
	}

	public ServiceCall newCall(String input) {
		return new ServiceCall(this, defaultHandler).withInput(input);
	}

	/**
	 * Sets the input first, then the route. Each setter cancels any pending request, but a new
	 * call has none.
	 */
	public ServiceCall newCall(Metadata xml, String input, ServiceHandler handler) {
		return new ServiceCall(this, handler).withInput(input).withRoute(xml);
	}

	@Override
	protected void buildArgs(ArgWriter args) {
		args.add("service", this.getServiceName());
	}

	@Override
	protected String describeService() {
		return "system.service.describe";
	}

	protected ServiceDefinition2 parseDefinition(XmlElement xe) {
		// Expects a service element inside the response.
		return new ServiceDefinition2(xe.element("service"));
	}

	@Override
	public String typeName() {
		return "service";
	}

	@Override
	public String getName() {
		return this.getServiceName();
	}
	@Override
	protected Object parseResult(XmlElement xe) {
		return parseDefinition(xe);
	}

}
