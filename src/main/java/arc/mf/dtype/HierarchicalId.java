/*
 * Dotted numeric identifier such as 1.2.3, stored as an array of long components from root to
 * leaf. parse splits text recursively at the last dot and builds each level as a child of its
 * prefix, returning null if any part is bad. Equality, ordering, hashing and toString all work
 * from the same array.
 */
package arc.mf.dtype;

/**
 * A hierarchical identifier of the form N.N.N
 */
public class HierarchicalId implements Comparable
{
    /**
     * The long[] constructor stores the caller's array as is, and getComponents returns it
     * directly, so changes through either are seen by this id.
     */
    private long[] components;
    
    public HierarchicalId(HierarchicalId parent,long subpart)
    {
        // A null parent starts a root of depth one. Otherwise the parent's components are copied
        // and subpart appended, so parent 1.2 with subpart 7 gives 1.2.7 and leaves the parent
        // unchanged.
        if (parent==null)
        {
            components = new long[1];
            components[0] = subpart;
        }
        else
        {
            long[] parentComponents = parent.getComponents();
            components = new long[parentComponents.length+1];
            for (int i=0;i<parentComponents.length;i++)
                components[i] = parentComponents[i];
            components[components.length-1] = subpart;
        }
    }
    
    public HierarchicalId(long[] components)
    {
        this.components = components;
    }
    
    public long[] getComponents()
    {
        return this.components;
    }
    
    /**
     * Equal only if the depth and all components are equal
     */
    @Override
    public boolean equals(Object o)
    {
        if (o==null)
            return false;
        
        HierarchicalId that = (HierarchicalId)o;
        // Depths are compared first so the loop below never indexes past the end of that's array.
        if (this.getDepth()!=that.getDepth())
            return false;
        long[] componentsThis = this.getComponents();
        long[] componentsThat = that.getComponents();
        for (int i=0;i<componentsThis.length;i++)
        {
            if (componentsThis[i]!=componentsThat[i])
                return false;
        }
        return true;
    }
    
    /**
     * Compare a hierarchical id in natural order
     */
    @Override
    public int compareTo(Object o)
    {
        HierarchicalId that = (HierarchicalId)o;
        // Only the shared prefix is compared component by component, numerically, so 1.2 vs 1.10
        // compares 2 with 10 and returns -1. With equal prefixes the shorter id sorts first: 1.2
        // vs 1.2.3 returns 2 - 3 = -1.
        int depth = this.getDepth()<that.getDepth()
            ? this.getDepth()
            : that.getDepth();
        long[] componentsThis = this.getComponents();
        long[] componentsThat = that.getComponents();
        for (int i=0;i<depth;i++)
        {
            if (componentsThis[i]!=componentsThat[i])
                if (componentsThis[i]<componentsThat[i])
                    return -1;
                else
                    return 1;
        }
        
        // Use depth to decide
        return getDepth() - that.getDepth();
    }

    public int getDepth()
    {
        return this.components.length;
    }
    
    @Override
    public int hashCode()
    {
        // Hashes on the first component only, so 1.2 and 1.3 share a hash. This agrees with
        // equals, which needs all components equal.
        return (int)(components[0] % Integer.MAX_VALUE);
    }
    
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // Dots go only between components, so {1,2,3} prints as 1.2.3, the form parse reads back.
        for (int i=0;i<components.length;i++)
        {
            if (i>0)
                sb.append('.');
            sb.append(components[i]);
        }
        return sb.toString();
    }

    /**
     * Parse a hierarchical id
     */
    public static HierarchicalId parse(String s)
    {
        if (s==null)
            return null;
        
        return parseParts(s);
    }
    
    /**
     * Is the text a hierarchical id of the form N.N.N? Null is not.
     */
    public static boolean isValid(String s)
    {
        return parse(s)!=null;
    }

    private static HierarchicalId parseParts(String s)
    {
        HierarchicalId id = null;
        // lastIndexOf splits off the final part and recursion parses the prefix, so "1.2.3"
        // becomes parse of "1.2" followed by subpart 3.
        int dot = s.lastIndexOf('.');
        if (dot!=-1)
        {
            id = parseParts(s.substring(0,dot));
            // An invalid prefix makes the whole id invalid
            if (id==null)
                return null;
            s = s.substring(dot+1);
        }
        try
        {
            // Long.parseLong rejects empty text, so "1..2", ".5" and "5." all yield null. Signs
            // are accepted, so "-1.2" parses.
            long subpart=Long.parseLong(s);
            HierarchicalId next = new HierarchicalId(id,subpart);
            return next;
        }
        catch(Throwable x)
        {
            return null;
        }
    }
    public static class ExNotHierarchicalId extends Throwable
    {}
}
