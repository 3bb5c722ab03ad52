package arc.mf.model.asset.query;

import app.asset.Strings;

public class AssetQueryClause {
	
	public enum Operand {
		/**
		 * OR's symbol closes and reopens parentheses, and appendClause adds the outer pair. So "a"
		 * or "b" becomes "((a) or (b))".
		 */
		AND(" and "), OR(") or (");
		String symbol;
		Operand(String symbol) {
			this.symbol = symbol;
		}
		
	}

	/**
	 * Joins the two query clauses together using 'and'
	 * @param clause1
	 * @param clause2
	 * @return
	 */
	public static String joinAndClauses(String clause1, String clause2) {
		return joinClausesWith(clause1, Operand.AND, clause2);
	}

	public static String joinClauses(String clause1, String clause2) {
		// An empty first clause defers entirely to the second.
		if (clause1 == null || clause1.length() == 0) {
			return Strings.nullIfEmpty(clause2);
		} else if (clause2 == null || clause2.length() == 0) {
			return Strings.nullIfEmpty(clause1);
		} else {
			// Both sides are wrapped, so "x" and "y" give "(x) and (y)".
			return "(" + clause1 + ") and (" + clause2 + ")";
		}
	}


	/**
	 * Joins the two query clauses together using the given operand. Respects the boundaries between the clauses
	 * @param clause1
	 * @param oper
	 * @param clause2
	 * @return
	 */
	public static String joinClausesWith(String clause1, Operand oper, String clause2) {
		StringBuffer sb = (clause1 == null) ? new StringBuffer() : new StringBuffer(clause1);
		appendClause(sb, oper, clause2);
		// Returns null, not an empty string, when neither clause contributes text.
		return sb.length() > 0 ? sb.toString() : null;
	}

	public static void appendClause(StringBuffer query, Operand op, String clause) {
		// A null or empty clause leaves the query unchanged.
		if (clause == null || clause.length() == 0) {
			return;
		}
		// The first clause goes in without any operator.
		if (query.length() == 0) {
			query.append(clause);
		} else {
			// AND appends without parentheses, so "a" then "b" gives "a and b".
			if (op == Operand.AND) {
				query.append(op.symbol).append(clause);
			} else {
				// respect the boundaries, use parentheses, so an AND joined later takes the whole
				// or-expression
				String q = query.toString();
				query.setLength(0);
				query.append("((").append(q).append(op.symbol).append(clause).append("))");
			}
		}
	}

}
