/*
 * Fills the transform choices from the profile list reply, mapping each profile element through
 * ProfileMapper.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

class TransformProfileHandler implements ServiceHandler {
    final EnumerationType type;
    final AssetDownloadForm form;

    TransformProfileHandler(AssetDownloadForm downloadForm, EnumerationType type) {
      this.form = downloadForm;
      this.type = type;
    }

    @Override
    public Void handle(XmlElement node, List list) {
      List options = node.selectList("profile", new ProfileMapper(this));
      // A reply without profiles still yields a list, and "arcitecta" goes first so the form's
      // preset value is always one of the options.
      if (options == null) {
        options = new ArrayList<>();
      }
      options.add(0, new Option("arcitecta"));
      type.setValues(options);
      return null;
    }
  }
