/*
 * Holds the manifest that a download shareable reply carries: when it was prepared, how many
 * entries it has and their total size, each read once from a child element.
 */
package app.asset;

import java.util.Date;

public class DownloadManifest {
    
    private Date preparedAt;
    private long entries;
    private long totalSize;
    
    public DownloadManifest(XmlElement e){
        
        preparedAt = e.getDate("prepared-at");
        entries = e.getLong("entries");
        totalSize = e.getLong("total-size");
        
    }

    public Date getPreparedAt() {
        return preparedAt;
    }

    public long getEntries() {
        return entries;
    }

    public long getTotalSize() {
        return totalSize;
    }
    
}
