/*
 * Maps every service child element of a reply to a Service through ServiceResultMapper. The list
 * argument is not used.
 */
package app.asset;

import java.util.List;

class ServiceListQuery extends ServiceListHandler {

    @Override
    public List handle(XmlElement e, List list) {
        return e.selectList("service", new ServiceResultMapper(this));
    }

}
