package app.asset;

import java.util.List;

/**
 * Turns a service response into a result value of type T.
 */
public interface ServiceHandler<T> {

    /**
     * Handles the service response.
     * 
     * @param xe
     *            the response XML
     * @param priorResponses
     *            previous results or null if there were none.
     * @return some result for this response
     */
    T handle(XmlElement xe, List priorResponses);

}
