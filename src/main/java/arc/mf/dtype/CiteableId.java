package arc.mf.dtype;

/**
 * A citeable id is a hierarchical id that can be cited
 */
public class CiteableId extends HierarchicalId
{
    public CiteableId(HierarchicalId id)
    {
        super(id.getComponents());
    }
    
    /**
     * Null input gives null instead of throwing; any other unparsable text throws ExNotCiteableId.
     */
    public static CiteableId parseCiteableId(String s) throws ExNotCiteableId
    {
        if (s==null)
            return null;
        
        // Try to parse as a hierarchical id
        HierarchicalId id = HierarchicalId.parse(s);
        
        // If we got nothing
        if (id==null)
            throw new ExNotCiteableId(s);
        
        return new CiteableId(id);
    }
    
    public static class ExNotCiteableId extends Throwable
    {
        public ExNotCiteableId(String value)
        {
            super("Expected citeable identifier of the form: N.N.N - found: "+value);
        }
    }
}
