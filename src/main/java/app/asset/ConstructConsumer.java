package app.asset;

import arc.exception.TransientFailure;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;

import java.io.IOException;

/**
 * Interface used to 'consume' the matched construct - ie. do something with the
 * matched asset.
 * 
 */
public interface ConstructConsumer {

    /**
     * Method used when an asset matches a construct.
     * 
     * @param construct  the construct that was matched.
     * @param path       the path to the asset that was matched.
     * @param info       the consumeinfo describing the asset that was matched.
     * @param context    the consume context.
     *            
     * @return True, if successful.
     * 
     * @throws TransientFailure
     * @throws CsumMismatchException
     */
    boolean onMatch(
    		Construct2 construct, 
    		String path, 
    		ConsumeInfo info, 
    		ConsumeContext context) throws TransientFailure, ServerClient.ExNotConnected, CsumMismatchException, IOException;

    
    /**
     * Method used to signal that the compile has finished.
     */
    void onComplete();
}
