/*
 * Builds and pages a server "asset.query" request for an asset set. The ListRequest base drives
 * chunked loading, while this class supplies the request name, the chunk arguments and item
 * parsing. loadChunk merges the source's where clause, offset and filter with paging arguments,
 * then lets the definition add its own, and parseItem hands each returned element to the
 * definition. invalidate and clearChunks route through cancelRequests and closeRequests, which run
 * the base version under a nesting counter and only then cancel any pending query or count
 * request.
 */
package arc.mf.model.asset;

import app.asset.ArgWriter;
import app.asset.Asset;
import app.asset.AssetSetHandler;
import app.asset.AssetSetRefTask;
import app.asset.CancellableTask;
import app.asset.ExtendedSource;
import app.asset.ListRequest;
import app.asset.ListResultListener;
import app.asset.Log;
import app.asset.LogHub;
import app.asset.QuerySource;
import app.asset.RequestTask;
import app.asset.SourceFilter;
import app.asset.XmlElement;

/**
 * A lazy reference to a paged asset-set, ala asset.query.
 * 
 */

public class AssetSetRef extends ListRequest {
    //
    // Members
    //

    private QuerySource source;
    private RequestTask countRequest;
    private CancellableTask pendingQuery;
    /**
     * Counts base invalidate or clearChunks calls still in progress. cancelPendingRequests returns
     * early while it is above zero, so re-entry from the base does not cancel midway.
     */
    private int nestingDepth;
    private AssetSetHandler definition;
    private int pageSize;

    //
    // Construction/destruction
    //

    /**
     * Initialise from a source and definition
     */
    public AssetSetRef(QuerySource source, AssetSetHandler definition) {
        this.source = source;
        this.definition = definition;
        pageSize = 100;

        countRequest = null;
        pendingQuery = null;
        nestingDepth = 0;

        if (source != null) {
            source.setListener(new AssetSetRefTask(this));
        }
    }

    /**
     * Get the name of the query service
     */
    @Override
    public String getRequestName() {
        return "asset.query";
    }

    /**
     * Get the service variables
     */
    @Override
    public String[] getMemberKeys() {
        return new String[] { definition.getName() };
    }

    /**
     * inherited
     */
    @Override
    public void invalidate() {
        cancelRequests(true);
    }

    /**
     * Cancel outstanding aspects of the request
     */
    public void cancelRequests(boolean immediately) {
        // The decrement sits in finally so an exception from the base call cannot leave the
        // counter raised, which would block every later cancellation.
        nestingDepth++;
        try {
            super.invalidate();
        } finally {
            nestingDepth--;
        }
        // Cancellation runs only after the base call has returned. With immediately false, the
        // pending query and count request are left running.
        if (immediately) {
            cancelPendingRequests();
        }
    }

    /**
     * inherited
     */
    @Override
    public void clearChunks() {
        closeRequests(true);
    }

    /**
     * Request that accumulated chunks are discarded
     */
    public void closeRequests(boolean immediately) {
        nestingDepth++;
        try {
            super.clearChunks();
        } finally {
            nestingDepth--;
        }
        if (immediately) {
            cancelPendingRequests();
        }
    }

    /**
     * Cancel any pending request
     */
    private void cancelPendingRequests() {
        // Do nothing while nested inside invalidate/clearChunks, which
        // protects the cancellation code from recursion
        if (nestingDepth > 0) {
            return;
        }
        if (pendingQuery != null) {
            pendingQuery.cancelTask();
            pendingQuery = null;
        }
        if (countRequest != null) {
            // A failure while cancelling is reported and swallowed, and the field is cleared
            // anyway, so the next cancellation does not retry it.
            try {
                countRequest.cancel();
            } catch (Throwable t) {
                LogHub.reportErrorWithMessage(
                        "Cancelling a count request", t);
            }
            countRequest = null;
        }
    }

    //
    // Behaviour
    //

    /**
     * inherited
     */
    @Override
    public void fetch(long start, long limit, ListResultListener listener) {
        // Unbatched definitions are not paged: the listener gets a null list at once, and anything
        // it throws is logged rather than propagated.
        if (!definition.isBatched()) {
            try {
                listener.onList(null);
            } catch (Throwable t) {
                Log.error(t);
            }
        } else {
            super.fetch(start, limit, listener);
        }
    }

    /**
     * inherited
     */
    @Override
    public void loadChunk(ArgWriter args, long start, int limit,
            boolean countOnly) {
        // The server index is one-based while start is zero-based, and a source shifts it by its
        // own offset: start 0 with source offset 200 gives idx 201, and start 0 without a source
        // gives 1.
        long offset = start + 1;

        if (source != null) {
            String where = source.whereClause(true);
            if (where != null) {
                args.put("where", where);
            }
            offset = source.getOffset() + start + 1;
            if (source instanceof ExtendedSource) {
                SourceFilter sourceFilter = ((ExtendedSource) source)
                        .getFilter();
                if (sourceFilter != null) {
                    sourceFilter.apply(args);
                }
            }
        }
        if (countOnly) {
            args.addBoolean("count", true);
        }
        args.put("idx", offset);
        args.put("size", limit);
        definition.apply(this, args, false);
    }

    /**
     * inherited
     */
    @Override
    protected Asset parseItem(XmlElement xml) {
        return definition.parse(xml);
    }

    /**
     * inherited
     */
    @Override
    public boolean isRemote() {
        return true;
    }

    /**
     * inherited
     */
    @Override
    public int defaultChunkSize() {
        return pageSize;
    }

	/**
	 * The download format - XML or comma separated values
	 */

	public enum DownloadFormat {
	    //
	    // Enumerators
	    //

	    CSV("csv", "csv",
	            "csv", "ISO-8859-1"),
	    XML("xml",
	            "xml", "xml", "UTF-8");

	    //
	    // Values
	    //

	    private String extension;
	    private String encoding;
	    private String label;
	    private String format;

	    //
	    // Construction
	    //

	    /**
	     * Initialise from data
	     */
	    DownloadFormat(String format, String extension, String label,
	            String encoding) {
	        this.extension = extension;
	        this.label = label;
	        this.encoding = encoding;
	        this.format = format;
	    }

	    //
	    // Accessors
	    //

	    /**
	     * Get the file extension associated with this format
	     */
	    public String extension() {
	        return extension;
	    }

	    /**
	     * Get the default encodeing
	     */
	    public String defaultEncoding() {
	        return encoding;
	    }

	    /**
	     * Get the display label
	     */
	    @Override
	    public String toString() {
	        // toString returns the label rather than the server format string, so requests should
	        // take format() instead.
	        return label;
	    }

	    /**
	     * Get the format as understood by the server
	     */
	    public String format() {
	        return format;
	    }
	}
}
