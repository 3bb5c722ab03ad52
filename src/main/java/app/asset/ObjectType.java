/*
 * Data type for object references, which are checked and converted with ObjectIdentifier.parse;
 * only equals and not-equals operators are offered.
 */
package app.asset;

import arc.mf.dtype.ObjectIdentifier;

import java.util.List;

public class ObjectType extends DataType {
    
    public static final ObjectType INSTANCE = new ObjectType();
    
    public static final List operators = CollectionUtils.asList(new Operator[]{
            Operators.EQUALS,
            Operators.NOT_EQUALS
            });
    
    public ObjectType() {
        super("object");
    }

    /**
     * The element is not read; the result is the same as from the no-argument constructor.
     */
    public ObjectType(XmlElement ye)
    {
      super("object");
    }

    @Override
    public String getDescription() {
        return "A reference to an object of the form: <object type>:<reference type>:<reference>";
    }

    @Override
    public void validate(Object o, ValidationSink br) {
        // Any throwable from parsing is turned into a rejection that carries the value's text.
        try {
            ObjectIdentifier.parse(o.toString());
            br.accept(o);
        } catch (Throwable t) {
            br.reject(o,"Expected object reference. Found: "+o.toString());
        }
    }

    @Override
    public Object coerce(Object v)
    {
      // Null passes through, and an existing identifier is returned unchanged. Anything else is
      // parsed from its text, and a parse failure becomes an AssertionError holding the parser's
      // message.
      if(v==null) {
          return null;
      } else if(v instanceof ObjectIdentifier) {
          return v;
      } else {
        try {
          return ObjectIdentifier.parse(v.toString());
        } catch(Throwable t) {
          throw new AssertionError("Not a valid object identifier: "+t.getMessage());
        }
      }
    }

}
