/*
 * Four-valued logic enum. It parses names case-insensitively, maps booleans to YES or NO and
 * offers tests that count MAYBE on either side. It also provides a negation and a difference check
 * that ignores UNKNOWN.
 */
package arc.mf.client.util;

/**
 * Fuzzy logic extension to Java
 */
public enum Fuzzy
{
    YES,
    NO,
    MAYBE,
    UNKNOWN;
    
    public static Fuzzy fuzzy(String s)
    {
        Fuzzy[] values = values();
        
        for (int i=0;i<values.length;i++)
        {
            if (values[i].name().equalsIgnoreCase(s))
                return values[i];
        }
        
        // A null or unknown name throws an AssertionError rather than returning UNKNOWN, since
        // equalsIgnoreCase(null) is false for every constant.
        throw new AssertionError("There is no Fuzzy type: "+s);
    }

    /**
     * YES for true, NO for false.
     */
    public static Fuzzy booleanValue(boolean b)
    {
        return b ? YES : NO;
    }

    public boolean yes()
    {
        switch(this)
        {
            case YES: return true;
        }
        return false;
    }
    public boolean no()
    {
        switch(this)
        {
            case NO: return true;
        }
        return false;
    }
    public boolean maybe()
    {
        switch(this)
        {
            case MAYBE: return true;
        }
        return false;
    }
    /**
     * MAYBE counts as yes here, and also as no in maybeOrNo, so MAYBE passes both tests.
     */
    public boolean maybeOrYes()
    {
        switch(this)
        {
            case YES:
            case MAYBE:
                return true;
        }
        return false;
    }
    public boolean maybeOrNo()
    {
        switch(this)
        {
            case NO:
            case MAYBE:
                return true;
        }
        return false;
    }
    /**
     * MAYBE and UNKNOWN have no opposite and are returned unchanged.
     */
    public Fuzzy negative()
    {
        switch(this)
        {
            case YES: return NO;
            case NO: return YES;
        }
        return this;
    }
    /**
     * True only when the argument is a definite value other than this one. YES vs NO is true, NO
     * vs MAYBE is true, and anything vs UNKNOWN is false. Only the argument is checked for
     * UNKNOWN, so UNKNOWN vs YES is true.
     */
    public boolean explicitAndDifferent(Fuzzy that)
    {
        if (that.equals(UNKNOWN))
            return false;
        if (that.equals(this))
            return false;
        return true;
    }
}
