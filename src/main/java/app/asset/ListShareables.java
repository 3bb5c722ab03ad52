/*
 * Lists shareables through asset.shareable.list, asking for all of them in one call, and turns
 * each shareable element into a DescribeShareable that can later be described in full.
 */
package app.asset;

public class ListShareables extends ListRequest{
    
    public static String[] paths = new String[]{"shareable"};
    
    @Override
    protected void loadChunk(ArgWriter args, long start, int count, boolean flag) {
        args.add("size", "infinity");
    }

    @Override
    protected String getRequestName() {
        
        return "asset.shareable.list";
    }
    
    protected DescribeShareable parseShareable(XmlElement xe){
        
        return new DescribeShareable(xe);
        
    }

    @Override
    protected String[] getMemberKeys() {
        return paths;
    }

    @Override
    protected Object parseItem(XmlElement xe) {
        return parseShareable(xe);
    }
    
}
