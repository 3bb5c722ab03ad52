/*
 * Maps each profile element to an Option named by the element's text, and returns null for an
 * element that has no text.
 */
package app.asset;

class ProfileMapper implements Transformer2 {
    final TransformProfileHandler handler;

    ProfileMapper(TransformProfileHandler handler) {
      this.handler = handler;
    }

    public Option transform(XmlElement node) {
      String text = node.getText();
      if (text == null) {
        return null;
      }
      return new Option(text);
    }

    @Override
    public Object transform(Object o) {
      return transform((XmlElement) o);
    }
  }
