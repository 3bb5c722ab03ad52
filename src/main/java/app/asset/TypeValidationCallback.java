/*
 * Turns a type.exists reply into a validation result for TypeValidator's field: a known type
 * clears the message, and an unknown type x shows "x is not a valid type.".
 */
package app.asset;

import java.util.List;

class TypeValidationCallback implements ServiceHandler {
	final StatusListener result;
	final String typeName;
	final TypeValidator owner;

	TypeValidationCallback(TypeValidator owner, StatusListener result, String typeName) {
		this.owner = owner;
		this.result = result;
		this.typeName = typeName;
	}

	@Override
	public Void handle(XmlElement response, List attachments) {
		boolean exists;

		exists = response.getBoolean("exists");
		if (exists) {
			result.clear();
		} else {
			result.setMessage(typeName + " is not a valid type.");
		}
		return null;
	}
}
