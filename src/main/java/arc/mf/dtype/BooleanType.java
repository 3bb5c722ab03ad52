/*
 * Boolean data type. Three shared instances fix how true and false are written (true/false,
 * yes/no, 1/0), while parsing accepts all three forms. validate runs parse and reports the outcome
 * to a ValidationSink. coerce turns any value into a Boolean, and parseBooleanOrDefault holds the
 * text rules both rely on.
 */
package arc.mf.dtype;

import app.asset.CollectionUtils;
import app.asset.DataType;
import app.asset.Operator;
import app.asset.Operators;
import app.asset.ValidationSink;
import app.asset.XmlElement;

import java.util.List;

/**
 * Boolean type
 */
public class BooleanType extends DataType
{
    /**
     * Equality is the only query operator offered for booleans.
     */
    public static final List operators = CollectionUtils.asList(
        new Operator[]
            {
                Operators.EQUALS,
            });


    
    public static final BooleanType trueFalse = new BooleanType(Format.TRUE_FALSE);
    public static final BooleanType yesNo = new BooleanType(Format.YES_NO);
    public static final BooleanType oneZero = new BooleanType(Format.ONE_ZERO);
    
    public enum Format
    {
        TRUE_FALSE,
        YES_NO,
        ONE_ZERO;
        
        public String stringValue(boolean value)
        {
            switch(this)
            {
                case TRUE_FALSE:
                    if (value)
                        return "true";
                    else
                        return "false";
                case YES_NO:
                    if (value)
                        return "yes";
                    else
                        return "no";
                case ONE_ZERO:
                    if (value)
                        return "1";
                    else
                        return "0";

                default:
                    if (value)
                        return "true";
                    else
                        return "false";
            }
        }
    }

    /**
     * Controls only output through Format.stringValue; input parsing ignores it.
     */
    private Format format;
    

    
    public BooleanType()
    {
        this(Format.TRUE_FALSE);
    }
    public BooleanType(Format format)

    {
        super("boolean");
        
        this.format=format;
    }
    /**
     * The XML element is never read, so a type built this way always writes true/false.
     */
    public BooleanType(XmlElement element)

    {
        super("boolean");
        
        this.format=Format.TRUE_FALSE;
        
        
    }
  
    

    
    @Override
    public void validate(Object value, ValidationSink sink)
    {
        // Any Throwable from parse, unchecked errors included, becomes a rejection rather than
        // propagating.
        try
        {
            parse(value);
            sink.accept(value);
        }
        catch(Throwable err)
        {
            sink.reject(value,"Expected boolean value of the form [0,1,no,yes,true,false]. Found: "+value.toString());
        }
    }

    @Override
    public Object coerce(Object value)
    {
        // Null stays null and Booleans pass through unchanged. Anything else goes through its
        // string form, so Integer 1 becomes true and "maybe" becomes false.
        if (value==null)
            return null;
        if (value instanceof Boolean)
            return value;
        return new Boolean(parseBoolean(value.toString()));
    }

    public static boolean parseBoolean(String value)
    {
        return parseBooleanOrDefault(value,false);
    }
    public static boolean parseBooleanOrDefault(String value,boolean defaultValue)
    {
        // Only null yields the default. Unrecognised text gives false even when defaultValue is
        // true.
        if (value==null)
            return defaultValue;
        // "1" and "0" must match exactly, while yes and no match in any case. The rest go to
        // Boolean.valueOf, which is true only for "true" ignoring case: "TRUE" gives true, but "
        // yes" or "2" give false.
        if (value.equals("1") || value.equalsIgnoreCase("yes"))
            return true;
        if (value.equals("0") || value.equalsIgnoreCase("no"))
            return false;
        return Boolean.valueOf(value).booleanValue();
    }
}
