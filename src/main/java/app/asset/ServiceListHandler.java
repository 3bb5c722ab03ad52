/*
 * Turns a reply into a list of Service objects, one for each service element. Prior results are
 * ignored.
 */
package app.asset;

import java.util.List;

/**
 * Parses the services listed in a response.
 */
public class ServiceListHandler implements ServiceHandler {

    public static ServiceListHandler INSTANCE = new ServiceListHandler();
    
    @Override
    public List handle(XmlElement xe, List priorResults) {        
        return xe.selectList("service", new ServiceParser(this));
    }

}
