/*
 * Data type for user values, offering equals and not-equals operators; the constructor that takes
 * an element ignores it.
 */
package app.asset;

import java.util.List;

public class UserType extends DataType {
    
    public static final UserType INSTANCE = new UserType();
    
    public static final List operators = CollectionUtils.asList(new Operator[]{
            Operators.EQUALS,
            Operators.NOT_EQUALS
            });

    public UserType() {
        super("user");
    }

    public UserType(XmlElement ye)
    {
      super("user");
    }

    /**
     * Neither accept nor reject is called, so the sink gets no result for any value.
     */
    @Override
    public void validate(Object value, ValidationSink br) {
        // No validation is performed
    }

}
