/*
 * Turns one service XML element into a Service from its name attribute and its label and
 * description children.
 */
package app.asset;

class ServiceResultMapper implements Transformer2 {

    final ServiceListQuery owner;

    ServiceResultMapper(ServiceListQuery owner) {
        this.owner = owner;
    }

    public Service toServiceInfo(XmlElement s) {
        // Every Service built here gets the trailing flag true.
        return new Service(s.text("@name"), s.text("label"), s.text("description"), true);
    }

    @Override
    public Object transform(Object object) {
        return toServiceInfo((XmlElement)object);
    }

}
