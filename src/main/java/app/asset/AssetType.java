/*
 * Describes the "asset" data type, which offers only the equals operator and accepts every value
 * without checking it.
 */
package app.asset;

import java.util.List;

public class AssetType extends DataType {

	public static final AssetType INSTANCE = new AssetType();

	public static final List operators = CollectionUtils.asList(new Operator[]{Operators.EQUALS});

	public AssetType() {
		super("asset");
	}

	public AssetType(XmlElement xe) {
		super("asset");
		// no attributes apply
	}

	@Override
	public void validate(Object object, ValidationSink sink) {
		sink.accept(object);
	}

}
