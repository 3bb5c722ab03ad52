/*
 * Maps one image source to another; ImageResolver chooses a converter by the source's type.
 */
package app.asset;

public interface ImageConverter {
    
    public ImageSource convert(ImageSource source);
}
