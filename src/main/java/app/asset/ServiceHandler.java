package app.asset;

import java.util.List;

/**
 * Turns a service response into a result value.
 */
public interface ServiceHandler {

    /**
     * Handles the service response.
     * 
     * @param xe
     *            the response XML
     * @param priorResponses
     *            previous results or null if there were none.
     * @return some result for this response
     */
    Object handle(XmlElement xe, List priorResponses);

}
