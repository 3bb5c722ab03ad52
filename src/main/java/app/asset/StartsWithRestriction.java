package app.asset;

/**
 * Operator matching any descendant of an identifier
 */
class StartsWithRestriction extends Operator {

    /**
     * Operator for the "starts with" descendant match.
     */
    StartsWithRestriction(String restriction, String description) {
	super(restriction, description);
    }
}
