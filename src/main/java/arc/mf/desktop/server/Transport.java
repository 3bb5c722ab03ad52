/*
 * Lists the HTTP and HTTPS transports, parsed case-insensitively from text. Each one reports
 * whether it encrypts and its standard default port.
 */
package arc.mf.desktop.server;

public enum Transport
{
    HTTP,
    HTTPS;
    
    public static Transport transport(String s)
    {
        for (Transport t : values())
        {
            if (t.name().equalsIgnoreCase(s))
                return t;
        }
        
        // A null or unknown name gives null, not an exception.
        return null;
    }
    public boolean encrypt()
    {
        switch(this)
        {
            case HTTPS: return true;
            default: return false;
        }
    }

    public Integer defaultPort()
    {
        switch(this)
        {
            case HTTPS: return 443;
            case HTTP: return 80;
            default: return null;
        }
    }
}
