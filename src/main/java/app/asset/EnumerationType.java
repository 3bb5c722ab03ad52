/*
 * A data type whose allowed values are either a fixed list of Option objects or the terms of a
 * dictionary service, chosen by the constructor or the XML form. validate matches a value against
 * the list, case-insensitively unless configured otherwise, or asks the dictionary asynchronously;
 * in the dictionary case DictionaryLookupHandler later delivers the verdict to the sink.
 * getDescription and getHint render the list as HTML.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EnumerationType extends DataType {

    /**
     * When false, validate accepts every value without checking it.
     */
    private boolean enabled = true;

    public static final List operators = CollectionUtils.asList(new Operator[] {Operators.EQUALS, Operators.NOT_EQUALS});
    public static final EnumerationType INSTANCE = new EnumerationType();

    /**
     * A list of Option; null means the type has no fixed list.
     */
    private List values;
    private DictionaryService dictionaryService;
    private boolean unique;
    private String dictionaryName;
    private boolean caseSensitive;
    /**
     * The length of the longest label for list types, and a fixed 15 for dictionary types.
     */
    private int maxValueLength;
    private String label;

    public EnumerationType() {
        // Casting null to Option[] selects that overload among the several single-argument
        // constructors.
        this((Option[]) null);
    }

    public EnumerationType(Option[] options) {
        this(options, false);
    }

    public EnumerationType(Object[] values) {
        this(toOptionList(values), false);
    }

    public EnumerationType(List values) {
        this(values, false);
    }

    /**
     * Wraps each raw value so its label is the value's toString and its value is the object
     * itself; a null array yields null.
     */
    protected static List toOptionList(Object[] values) {
        if (values == null) return null;
        List options = new ArrayList(values.length);
        for (Object value : values) {
            options.add(new Option(value));
        }
        return options;
    }

    public EnumerationType(Option[] options, boolean unique) {
        this(CollectionUtils.asList(options), unique);
    }

    public EnumerationType(List values, boolean unique) {
        super("enumeration");
        this.values = values;
        this.dictionaryService = null;
        this.unique = unique;
        this.dictionaryName = null;
        this.caseSensitive = false;
        this.maxValueLength = longestValueLength(values);
    }

    public EnumerationType(DictionaryService dictionaryService) {
        this(dictionaryService, false);
    }

    public EnumerationType(DictionaryService dictionaryService, boolean unique) {
        super("enumeration");
        this.values = null;
        this.dictionaryService = dictionaryService;
        this.unique = unique;
        this.dictionaryName = null;
        this.caseSensitive = false;
        this.maxValueLength = 15;
    }

    public EnumerationType(XmlElement element) {
        super("enumeration");
        unique = false;

        // Values are read from the name-qualified "value" entries; when there are none, the type
        // is backed by a dictionary instead.
        List valueList = CollectionUtils.asList(element.values(attributeName(getName(), "value")));
        if (valueList == null) {
            // without explicit values the type is backed by a dictionary
            this.dictionaryName = element.value(attributeName(getName(), "dictionary"));
            this.values = null;
            this.dictionaryService = new DictionaryClient(dictionaryName, false);
            this.maxValueLength = 15;
        } else {
            this.dictionaryName = null;
            // Raw strings are wrapped into Options through ValueWrapper.
            this.values = wrapValues(valueList);
            this.maxValueLength = longestValueLength(this.values);
        }

        // Read after the dictionary client is built, so that client keeps case sensitivity off
        // whatever this flag says.
        caseSensitive = element.booleanValue(attributeName(getName(), "case-sensitive"), false);
    }

    @Override
    public String getTypeName() {
        // Returns "dictionary" when a dictionary name is set, so rejections then read "Not a valid
        // dictionary value".
        if (dictionaryName == null) return super.getName();
        else
            return "dictionary";
    }

    private int longestValueLength(List options) {
        String longest = longestValue(options);
        if (longest == null) return 0;
        else
            return longest.length();
    }

    /**
     * Null labels are skipped and ties keep the first label found: the labels "a", "bbb" and "ccc"
     * give "bbb".
     */
    private String longestValue(List options) {
        if (options == null) {
            return null;
        }
        int maxLength = 0;
        String longest = null;
        for (Object item : options) {
            Option option = (Option) item;
            String optionLabel = option.getLabel();
            if (optionLabel != null) {
                if (optionLabel.length() > maxLength) {
                    longest = optionLabel;
                    maxLength = optionLabel.length();
                }
            }
        }
        return longest;
    }

    private List wrapValues(List rawValues) {
        return CollectionUtils3.map(rawValues, new ValueWrapper(this));
    }

    public List getValues() {
        return values;
    }

    public void setValues(List values) {
        this.values = values;
        notifyListeners();
    }

    public String getDictionaryName() {
        return dictionaryName;
    }

    public void setDictionaryName(String dictionaryName) {
        // Only the name changes, which affects getTypeName and asDictionaryType; the dictionary
        // service stays as it was.
        this.dictionaryName = dictionaryName;
    }

    public DictionaryEnumerationType asDictionaryType() {
        // Builds a new instance on each call.
        if (dictionaryName == null) return null;
        else
            return new DictionaryEnumerationType(dictionaryName);
    }

    public DictionaryService getDictionaryService() {
        return dictionaryService;
    }

    public boolean isUnique() {
        return unique;
    }

    @Override
    public String getDescription() {
        if (values == null) {
            return super.getDescription();
        }
        // Example: the labels a and b give "<nobr>One of [a, b]</nobr>".
        StringBuffer buffer = new StringBuffer();
        buffer.append("<nobr>One of [");
        for (int i = 0; i < this.values.size(); ++i) {
            Option option = (Option) values.get(i);
            if (i > 0) buffer.append(", ");
            buffer.append(option.getLabel());
        }
        buffer.append("]</nobr>");
        return buffer.toString();
    }

    @Override
    public String getHint() {
        if (values == null) {
            return null;
        }

        // Returns null unless at least one option has a description; then every option is listed.
        boolean hasDescriptions = false;
        for (int i = 0; i < values.size(); ++i) {
            Option option = (Option) values.get(i);
            if (option.getDescription() != null) {
                hasDescriptions = true;
                break;
            }
        }

        if (!hasDescriptions) {
            return null;
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < values.size(); ++i) {
            Option option = (Option) values.get(i);
            buffer.append("\n");
            buffer.append("<b>");
            buffer.append(option.getLabel());
            buffer.append("</b>");
            if (option.getDescription() != null) {
                buffer.append(" - ");
                buffer.append(option.getDescription());
                buffer.append("<br/>");
            }
        }
        return buffer.toString();
    }

    private boolean matches(Option option, Object value) {
        // The case-sensitive check uses equals on the value objects. Otherwise the string forms
        // are compared ignoring case, so the Integer 5 matches "5".
        if (caseSensitive) {
            return option.getValue().equals(value);
        } else {
            return option.getValue().toString().equalsIgnoreCase(value.toString());
        }
    }

    @Override
    public void validate(Object value, ValidationSink sink) {
        if (!enabled) {
            sink.accept(value);
            return;
        }

        try {
            if (values != null) {
                Iterator iterator = values.iterator();
                while (iterator.hasNext()) {
                    Option option = (Option) iterator.next();
                    // Options whose value is null are skipped, so matches never reads a null
                    // option value.
                    if (option.getValue() == null) {
                        continue;
                    }
                    if (matches(option, value)) {
                        sink.accept(value);
                        return;
                    }
                }
                sink.reject(value, "Not a valid " + getTypeName() + " value");
                return;
            }
            // When neither a list nor a dictionary service is set, validate returns without
            // calling the sink.
            if (dictionaryService != null) {
                // The term sent is the string form of the coerced value, while the handler keeps
                // the original value for the later verdict.
                dictionaryService.containsTerm(coerce(value).toString(), new DictionaryLookupHandler(this, sink, value));
            }
        } catch (Throwable e) {
            // Any exception, such as a null value reaching matches, is reported as a rejection.
            sink.reject(value, "Expected enumerated value. Found: " + value);
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
