/*
 * Converter that returns null for null input and otherwise the source's own copy.
 */
package app.asset;

class DefaultImageConverter implements ImageConverter {
    
    @Override
    public ImageSource convert(ImageSource source) {
        if(source == null) {
            return null;
        }
        return source.copy();
    }

}
