/*
 * An Operator subclass that adds no behaviour; ReplicaIdType uses it for its "from" operator.
 */
package app.asset;

class FromOption extends Operator {

    FromOption(String op, String desc) {
        super(op, desc);
    }
    
}
