/*
 * Search criterion that compares an element's value, addressed by xpath, against a stored value
 * with a chosen operator, starting from equal to.
 */
package app.asset;

import arc.mf.widgets.search.fields.numericcomparison.NumericComparisonOperator;

public class XPathNumericComparison extends SearchCriterion2 {

   private NumericComparisonOperator operator;
   private String value;

   public XPathNumericComparison (ElementDefinition vd) {

      super (vd);
      operator = NumericComparisonOperator.EQUAL_TO;
   }

   @Override
   public String getPrompt () {

      // Without a value there is no prompt; otherwise key a/b with an operator whose queryOperator
      // is > gives xpath(a/b) > followed by the quoted value.
      if (value==null)
         return null;
      else
         return "xpath(" + getKey () + ") "
                         + getOperator ().queryOperator ()
                         + " " + quote (getValue (), getType ());
   }

   @Override
   public boolean isValid () {

      // The criterion counts as valid as soon as a value is set.
      return value != null;
   }

   public NumericComparisonOperator getOperator () {

      return operator;
   }

   public void setOperator (NumericComparisonOperator operator) {

      this.operator = operator;
      // Each setter change is reported through notifyChanged.
      notifyChanged ();
   }

   @Override
   public String getValue () {

      return value;
   }

   public void setValue (String _v) {

      value = _v;
      notifyChanged ();
   }

	/**
	 * Unlike the String setter, this one ignores null and non-string objects and does not call
	 * notifyChanged.
	 */
	public void setValue(Object obj) {
		if (obj == null) {
			return;
		}
		if (obj instanceof String) {
			value = (String) obj;
		}
	}

}
