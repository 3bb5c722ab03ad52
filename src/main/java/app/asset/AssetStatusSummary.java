/*
 * Holds asset totals, total content size and per-state content counts taken from a status
 * response. fromResponse builds it from an XmlElement and turns each statistics element into a
 * ContentStateCount.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

public class AssetStatusSummary {

    private long totalAssets;
    private long assetsWithContent;
    private long contentSize;
    private List statistics;

    public AssetStatusSummary(long totalAssets,
                              long assetsWithContent,
                              long contentSize,
                              List statistics) {
        super();
        this.totalAssets = totalAssets;
        this.assetsWithContent = assetsWithContent;
        this.contentSize = contentSize;
        this.statistics = statistics;
    }

    public long getTotalAssets() {
        return totalAssets;
    }

    public long getAssetsWithContent() {
        return assetsWithContent;
    }

    public long getContentSize() {
        return contentSize;
    }

    public String getFormattedContentSize() {
        return ByteFormat.formatSize(contentSize);
    }

    public List getStatistics() {
        return statistics;
    }

    /**
     * A null response gives a null summary, and any missing total defaults to 0.
     */
    public static AssetStatusSummary fromResponse(XmlElement me) {
        // assets, content status, content sizes
        if (me == null) {
            return null;
        }
        long total = me.getLong("total/assets", 0);
        long assetsWithContent = me.getLong("total/asset-with-content", 0);
        long contentSize = me.getLong("total/content-size", 0);
        // Stays null unless at least one statistics element exists, so callers such as
        // SinkTransferDialog.showStatus must check getStatistics for null.
        List statistics = null;
        List<XmlElement> statisticElements = me.selectList("statistics");
        if(statisticElements != null){
            for(XmlElement e : statisticElements){
                if (statistics==null) {
                    statistics = new ArrayList();
                }
                // A missing total or size becomes 0. The @state and @to attribute strings are kept
                // raw and only turned into a ContentState by getContentState.
                long c = e.getLong("total",0);
                long s = e.getLong("size",0);
                String state = e.getString("@state");
                String to = e.getString("@to");
                statistics.add(new ContentStateCount(c,s,state,to));
            }
        }
        return new AssetStatusSummary(total,
                assetsWithContent, contentSize, statistics);
    }

}
