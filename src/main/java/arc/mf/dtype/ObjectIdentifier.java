/*
 * Three-part identifier of authority, type and key, written and read as colon-separated text.
 * parse delegates to parseOrNull and turns a null result into a checked ExNotAnObjectIdentifier.
 */
package arc.mf.dtype;

/**
 * An object identifier of the form <code>authority:type:key</code>
 */
public class ObjectIdentifier
{
    private String authority;
    private String type;
    private String key; 
    
    public ObjectIdentifier(String authority,String type,String key)
    {
        this.authority=authority;
        this.type=type;
        this.key=key;
    }
    
    public String getAuthority()
    {
        return authority;
    }
    
    /**
     * Return the object type
     */
    public String getType()
    {
        return this.type;
    }
    
    /**
     * Return the key
     */
    public String getKey()
    {
        return this.key;
    }
    
    /**
     * Return the format
     */
    public String format()
    {
        // Round-trips through parse only when authority and type contain no colon.
        return getAuthority()+":"+getType()+":"+getKey();
    }
    
    /**
     * Returns a string representation: <code>authority:type:key</code>
     */
    @Override
    public String toString()
    {
        return format();
    }
    
    /**
     * Factory parse for object identifiers
     */
    public static ObjectIdentifier parse(String s) throws ExNotAnObjectIdentifier
    {
        ObjectIdentifier oid = parseOrNull(s);
        if (oid!=null)
            return oid;
        throw new ExNotAnObjectIdentifier(s);
    }
    
    private static ObjectIdentifier parseOrNull(String s)
    {
        // The first two colons split the text, and the key keeps everything after them. So
        // "a:b:c:d" gives authority a, type b and key c:d. Fewer than two colons gives null, while
        // empty parts such as "::" are accepted.
        int colon = s.indexOf(":");
        if (colon==-1)
            return null;
        String authority = s.substring(0,colon);
        s=s.substring(colon+1);
        colon = s.indexOf(":");
        if (colon==-1)
            return null;
        String type = s.substring(0,colon);
        String key = s.substring(colon+1);
        return new ObjectIdentifier(authority,type,key);
    }

    public static class ExNotAnObjectIdentifier extends Throwable
    {
        public ExNotAnObjectIdentifier(String s)
        {
            super("Invalid object identifier: "+s);
        }
    }
}
