/*
 * Masks password values: format shows "******" unless isUnmasked is set. DEFAULT keeps the
 * inherited length limit, and UNLIMITED raises it to Integer.MAX_VALUE when the class loads.
 */
package app.asset;

public class PasswordType2 extends ListType2 {

	public static final PasswordType2 DEFAULT = new PasswordType2();
	public static final PasswordType2 UNLIMITED = new PasswordType2();

	static {
		UNLIMITED.setMaxLength(Integer.MAX_VALUE);
	}

	@Override
	public String getName() {
		return typeName();
	}
	
	public static String typeName() { return "password"; }

    @Override
    public String format(Object v) {
    	if (isUnmasked()) return v.toString();
		return "******";
    }
    
    @Override
    public Class getJavaType() { return null; }

}
