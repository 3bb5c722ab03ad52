/*
 * Builds an actor.describe request from a type and a name, and turns the reply element into an
 * ActorAccess. The identifier passed in is stored but is not among the arguments buildArgs writes.
 */
package app.asset;

/*
 * Transaction for service actor.describe which returns an ActorAccess item
 */
public class ActorDescribeCall extends NamedObject {

	private long identifier;

	private String type;

	private String name;

	public ActorDescribeCall(long identifier, String type, String name) {
		this.identifier = identifier;
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	@Override
	protected void buildArgs(ArgWriter aw) {
		aw.put("type", type);
		aw.put("name", name);
	}

	@Override
	protected String describeService() {
		return "actor.describe";
	}

	@Override
	protected ActorAccess parseResult(XmlElement aXmlElement) {
		return new ActorAccess(aXmlElement);
	}

	@Override
	public String typeName() {
		return "actor";
	}

	@Override
	public String identity() {
		// Joins type and name with one space, e.g. type "user" and name "x" give "user x".
		return type + " " + name;
	}

}
