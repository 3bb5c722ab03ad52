/*
 * Registers ShareableHandler as the type handler for DescribeShareable values.
 */
package app.asset;

public class ShareRegistrar {

    public static void register() {
        TypeRegistry.getInstance().register(DescribeShareable.class, ShareableHandler.INSTANCE);
    }

}
