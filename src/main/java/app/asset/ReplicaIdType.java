/*
 * Data type for replica identifiers. It offers an exact-match "=" operator and a "from" operator
 * for the originating server, and validates a value by trying to parse it.
 */
package app.asset;

import java.util.List;

public class ReplicaIdType extends DataType {
    
    public static final ReplicaIdType INSTANCE = new ReplicaIdType();

    public static final List operators = CollectionUtils.asList(new Operator[]{
            new Operator("=","Is precisely this identifier"),
            new FromOption("from","Originates from this server (id)")
            });
    
    public ReplicaIdType() {
        super("replica-id");
    }

    /**
     * The element is not read.
     */
    public ReplicaIdType(XmlElement ye)
    {
      super("replica-id");
    }

    @Override
    public String getDescription() {
        // No description text is given for this type.
        return null;
    }

    @Override
    public void validate(Object o, ValidationSink br) {
        // Any throwable from parse is turned into a rejection that names the expected N.N form.
        try {
            parse(o);
            br.accept(o);
        } catch(Throwable t) {
            br.reject(o,"Expected citeable ID of the form N.N Found: "+o.toString());
        }
    }
}
