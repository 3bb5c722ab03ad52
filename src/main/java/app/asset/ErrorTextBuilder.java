/*
 * Shows a model entity as a text node made of its singular label and description. For example,
 * label "Image" and description "scan" give "Image: scan". If the description is null, nothing is
 * passed to the consumer.
 */
package app.asset;

import javafx.scene.text.Text;

class ErrorTextBuilder {
    final ModelEntity asset;

    ErrorTextBuilder(ModelEntity entity) {
        this.asset = entity;
    }

    public void show(Object source, NodeConsumer consumer) {
        if (asset.getDescription() != null) {
            StringBuilder labelBuilder = new StringBuilder();
            labelBuilder.append(asset.getLabelSingular());
            if (asset.getDescription() != null) {
                labelBuilder.append(": ").append(asset.getDescription());
            }
            Text errorNode = new Text(labelBuilder.toString());
            consumer.accept(errorNode);
        }
    }
}
