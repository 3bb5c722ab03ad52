/*
 * Renders a resolved metadata document as a node and passes it to the target consumer. An unsaved
 * document shows a warning box. A saved one shows its description, or an italic placeholder when
 * there is none.
 */
package app.asset;

import arc.mf.model.asset.document.MetadataDocument;

import javafx.scene.text.Text;

class MetadataDocumentHandler implements ResultCallback {
    final NodeConsumer target;
    final MetadataDocumentView owner;


    MetadataDocumentHandler(MetadataDocumentView owner, NodeConsumer target) {
        this.owner=owner;
        this.target=target;
    }



    public void display(MetadataDocument doc) {

        // A document that is not saved has no definition to describe, so a warning is shown
        // instead of text.
        if (!doc.isSaved()) {

            IconTextBox warningBox = new IconTextBox(16, 0);
            warningBox.setPrefHeight(30.0);
            warningBox.setPrefWidth(200.0);
            // put a warning on the screen
            warningBox.update(Icons.WARNING, "Unknown document type.\nDefinition no longer avalable.");
            warningBox.setTextColor(ColorPalette.WARNING_STYLE);
            warningBox.setFontSize(10);

            target.accept(warningBox);
        } else {
            Text text;

            // A null description gets the italic placeholder. Only null takes this path, so an
            // empty string falls to the description branch.
            if (doc.getDescription() == null) {
                text = new Text("No definition available.");
                TextStyles.setItalic(text);

                target.accept(text);
            } else {
                String description = doc.getDescription();

                // A non-null source is appended in brackets. For example, description "Camera"
                // with source "import" gives "Camera [source=import]".
                if (owner.source != null) {
                    description += " [source=" + owner.source + "]";
                }

                text = new Text(description);
                // Long descriptions wrap at 200, the same width the warning box prefers.
                text.setWrappingWidth(200);
                target.accept(text);
            }


        }
    }


    @Override
    public void accept(Object o) {
        // The resolved object must be a MetadataDocument, or the cast throws ClassCastException.
        display((MetadataDocument) o);
    }
}
