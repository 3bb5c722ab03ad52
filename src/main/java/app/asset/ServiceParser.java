/*
 * Builds a Service from each service element, using its name, label, description and access flag.
 */
package app.asset;

class ServiceParser implements Transformer2 {
	
	final ServiceListHandler owner;
	
	ServiceParser(ServiceListHandler owner) {
		this.owner = owner;
	}
	
	public Service parseService(XmlElement xe) {
		// A missing @access gives false. hasAccess then returns that flag instead of asking the
		// permission handler.
		return new Service(
				xe.value("@name"),
				xe.value("label"),
				xe.value("description"),
				xe.booleanValue("@access", false));
	}
	
	@Override
	public Object transform(Object object) {
		return parseService((XmlElement)object);
	}
}
