/*
 * String data type configured either by constructor arguments or from an XML definition. It holds
 * length bounds, an optional regex pattern, capitalization, line count, display length, a text
 * flag and an optional dictionary reference. validate checks a value against the length range and
 * pattern and reports to a ValidationSink. describe collects the settings into a label map, and
 * the Case enum parses capitalization names.
 */
package arc.mf.dtype;

import app.asset.CollectionUtils;
import app.asset.DataType;
import app.asset.NamedRef;
import app.asset.Numbers;
import app.asset.Operator;
import app.asset.ValidationSink;
import app.asset.Strings;
import app.asset.XmlElement;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

/**
 * String type
 */
public class StringType extends DataType
{
    /**
     * Mutable static read by the no-argument and XML constructors when no display length is given.
     * Changing it affects only types created afterwards.
     */
    public static int defaultDisplayLength = 20;
    
    /**
     * Operators
     */
    public static final Operator EQUALS = new Operator(
        "=","Has the same value as");
    public static final Operator NOT_EQUALS = new Operator(
        "!=","Does not have the same value as");
    public static final Operator GREATER = new Operator(
        ">","Value is lexographically greater than");
    public static final Operator GREATER_OR_EQUAL = new Operator(
        ">=","Value is lexographically greater than or equal to");
    public static final Operator LESS = new Operator(
        "<","Value is lexographically less than");
    public static final Operator LESS_OR_EQUAL = new Operator(
        "<=","Value is lexographically less than or equal to");
    public static final Operator STARTS_WITH = new Operator(
        "starts with","Value starts with the given characters");

    /**
     * The seven string operators, kept in the order listed here.
     */
    public static final List operators = CollectionUtils.asList(
        new Operator[]
            {
                EQUALS,
                NOT_EQUALS,
                GREATER,
                GREATER_OR_EQUAL,
                LESS,
                LESS_OR_EQUAL,
                STARTS_WITH
            });
    
    
    /**
     * Shared default with length 1 to Integer.MAX_VALUE. It takes defaultDisplayLength as set at
     * class initialisation, which runs first because that field is declared above.
     */
    public static final StringType DEFAULT = new StringType();
    
    
    /**
     * Whether a value of this type must be a textual string
     */
    private boolean text=true;
    
    /**
     * The enforced capitalization
     */
    private Case caseType=Case.MIXED;
    
    /**
     * Minimum number of characters that must be in a valid character sequence
     */
    private int minLength;
    
    /**
     * Maximum number of characters allowed in a valid character sequence
     */
    private int maxLength;
    
    /**
     * The pattern to be applied to establish validity
     */
    private String pattern;
    
    /**
     * The display length when entering or viewing a value
     */
    private int displayLength;
    
    /**
     * The maximum number of lines
     */
    private int lines;
    
    /**
     * The dictionary to look up the value in, or null
     */
    private NamedRef dictionary = null;
    
    public enum Case
    {
        MIXED,
        LOWER,
        UPPER,
        TITLE;
        
        @SneakyThrows
        public static Case fromString(String s)
        {
            Case[] all = values();
            for (Case caseType:all)
            {
                if (caseType.name().equalsIgnoreCase(s))
                    return caseType;
            }
            throw new Exception("There is no case type: "+s);
        }
    }
    
    public StringType()
    {
        // Bounds 1 to Integer.MAX_VALUE are the values rangeString treats as unbounded.
        this(1,Integer.MAX_VALUE,defaultDisplayLength);
    }
    public StringType(int displayLength)
    {
        this(1,Integer.MAX_VALUE,displayLength);
    }
    /**
     * Case stays MIXED, text stays true, and there is no dictionary or pattern. Only one line is
     * allowed.
     */
    public StringType(int minLength,int maxLength,int displayLength)
    {
        super("string");
        this.minLength=minLength;
        this.maxLength=maxLength;
        this.pattern = null;
        this.displayLength=displayLength;
        this.lines=1;
    }
    public StringType(XmlElement element)
    {
        super("string");
        
        // A null element leaves minLength, maxLength, displayLength and lines at zero, unlike the
        // other constructors.
        if (element==null)
            return;
        
        // Every child is looked up under a name qualified with getName().
        XmlElement dictionaryElement = element.element(qualifiedName(getName(),"dictionary"));
        
        if (dictionaryElement!=null)
        {
            this.dictionary = new NamedRef(dictionaryElement);
        }
        
        this.text = element.booleanValue(qualifiedName(getName(),"text"),true);
        
        this.minLength=element.intValue(qualifiedName(getName(),"min-length"),1);
        this.maxLength=element.intValue(qualifiedName(getName(),"max-length"),Integer.MAX_VALUE);
        this.displayLength=element.intValue(qualifiedName(getName(),"display-length"),defaultDisplayLength);
        
        this.pattern = element.value(qualifiedName(getName(),"pattern"));
        
        String sim=element.value(qualifiedName(getName(),"case"));
        // An unrecognised case name throws from Case.fromString and aborts construction.
        if (sim!=null)
            this.caseType=Case.fromString(sim);
        
        this.lines=element.intValue(qualifiedName(getName(),"lines"),1);
    }

    public int getMinLength()
    {
        return this.minLength;
    }
    public int getMaxLength()
    {
        return this.maxLength;
    }
    public String getPattern()
    {
        return this.pattern;
    }
    public int getDisplayLength()
    {
        return this.displayLength;
    }
    public Case getCaseType()
    {
        return this.caseType;
    }
    public boolean isUnlimitedLines()
    {
        // Integer.MAX_VALUE is the marker for an unlimited line count.
        if (lines == Integer.MAX_VALUE)
            return true;
        return false;
    }
    public int getLines()
    {
        return this.lines;
    }
    
    public static String rangeString(int lowest,int highest)
    {
        // The default bounds give null. Any other pair gives a bracketed "lowest .. highest"
        // string formatted by Numbers.format.
        if (lowest==1 && highest==Integer.MAX_VALUE)
            return null;
        return "["+Numbers.format(lowest)+" .. "+Numbers.format(highest)+"]";
    }
        
    @Override
    public String describe()
    {
        // LinkedHashMap keeps insertion order: Range, Pattern, Lines, Text, Case, Dictionary.
        Map m = new LinkedHashMap();
        String s = rangeString(minLength,maxLength);
        if (s!=null)
            m.put("Range",s);
        if (pattern!=null)
            m.put("Pattern",pattern);
        // Lines is listed only when above one, using the HTML infinity entity for
        // Integer.MAX_VALUE.
        if (lines>1)
            m.put("Lines",lines==Integer.MAX_VALUE ? "&#8734;" : String.valueOf(lines));
        if (text)
            m.put("Text","Yes");
        m.put("Case",caseType.name().toLowerCase());
        if (dictionary!=null)
            m.put("Dictionary",dictionary.getName());
        
        if (m.isEmpty())
            return null;

        return null;
    }

    @Override
    public void validate(Object value, ValidationSink sink)
    {
        // Null is accepted whatever the length bounds.
        if (value==null)
        {
            sink.accept(value);
            return;
        }
        // Text that Strings.isEmpty reports as empty is accepted before the length check, even
        // when minLength is 1.
        if (value!=null && value instanceof String && Strings.isEmpty((String)value))
        {
            sink.accept(true);
            return;
        }

        // Non-strings are measured through toString, so Integer 12345 counts as length 5.
        String s = value.toString();
        // Bounds are inclusive. With 2..5, "ab" and "abcde" pass, but "a" fails.
        if (s.length()<getMinLength() || s.length()>getMaxLength())
        {
            sink.reject(value,"Expected string with a length in the range "+rangeString(getMinLength(),getMaxLength())+" Found length of: "+s.length());
            return;
        }
        if (getPattern()!=null)
        {
            // Pattern.matches requires the whole string to match, so pattern [a-z]+ rejects
            // "abc1". The pattern is compiled again on every call.
            if (!Pattern.matches(getPattern(),s))
            {
                sink.reject(value,"Expected a string that matched the regex pattern: "+getPattern());
                return;
            }
        }
        sink.accept(value);
    }
}
