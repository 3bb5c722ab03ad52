/*
 * Picks the converter for an image source by its type string: untyped sources go to the default
 * converter, and typed ones need a converter registered in the static map.
 */
package app.asset;

import java.util.HashMap;
import java.util.Map;

public class ImageResolver {
    
    private static Map factories = new HashMap();
    
    private static ImageConverter defaultFactory = new DefaultImageConverter();
    
    public static ImageSource resolve(ImageSource source) {
        if(source == null) {
            return null;
        }
        if(source.getType() == null) {
            return defaultFactory.convert(source); 
        }
        String type = source.getType();
        ImageConverter factory = (ImageConverter) factories.get(type);
        if(factory == null) {
            // An unregistered type fails with AssertionError rather than falling back to the
            // default converter.
            throw new AssertionError("There is no registered image factory for image type: " + type);
        }
        return factory.convert(source);        
    }
}
