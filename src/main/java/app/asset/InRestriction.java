package app.asset;

/**
 * Operator matching immediate descendants of an identifier
 */
class InRestriction extends Operator {

    /**
     * Operator for the "in" immediate-child match.
     */
    InRestriction(String restriction, String description) {
	super(restriction, description);
    }
}
