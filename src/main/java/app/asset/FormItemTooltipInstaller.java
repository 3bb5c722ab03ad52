/*
 * Builds a tooltip describing a form field and its item and installs it on the node; TooltipUtils
 * queues it on the UI thread. The parts, each a white 11-point Text stacked in a VBox, appear in
 * this order: the descriptor's name in bold, data type, type description or hint, descriptor hint,
 * mandatory or optional in italics, then the item's error message.
 */
package app.asset;

import arc.gui.form.FormItem;

import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

class FormItemTooltipInstaller implements Runnable {

  final FieldDescriptor descriptor;
  final FormItem item;
  final Node node;

  FormItemTooltipInstaller(FieldDescriptor descriptor, FormItem item, Node node) {
    this.descriptor = descriptor;
      this.item = item;
      this.node = node;
  }

  @Override
  public void run() {

    Tooltip tooltip = new Tooltip();
    // Graphic-only, so the VBox is the whole visible content and no tooltip text is set.
    tooltip.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);

    VBox tooltipContent = new VBox();

    // Separator put before each part: empty until a part has been added, then a newline, so the
    // first visible line never starts with a blank line.
    String line = "";

    // Add name
    if (descriptor != null) {
      String label = descriptor.getName();
      String infoText = descriptor.getHint();
      boolean validationRequired = descriptor.isMandatory();

      // A blank name adds nothing and leaves the separator empty, so the type line then starts
      // without a leading newline.
      if (!Strings.isBlank(label)) {
        Text labelText = new Text(label);
        labelText.setFont(Font.font(null, FontWeight.BOLD, 11));
        labelText.setFill(Color.WHITE);

        tooltipContent.getChildren().add(labelText);
        line = "\n";
      }

      // Add type
      if (descriptor.getType() != null) {
        Text typeLine = new Text(line + "Field data type: " + descriptor.getType().getTypeName());
        typeLine.setFont(Font.font(null, FontWeight.NORMAL, 11));
        typeLine.setFill(Color.WHITE);

        tooltipContent.getChildren().add(typeLine);
        line = "\n";

        // Add description (if any)
        String description = descriptor.getType().getDescription();

        // The type's hint is the fallback when it has no description; if both are null, no
        // description line is added.
        if (description == null) {
          description = descriptor.getType().getHint();
        }

        if (description != null) {
          Text descriptionLine = new Text(line + description);
          descriptionLine.setFont(Font.font(null, FontWeight.NORMAL, 11));
          descriptionLine.setFill(Color.WHITE);

          tooltipContent.getChildren().add(descriptionLine);
          line = "\n";
        }
      }

      // Add information
      if (!Strings.isBlank(infoText)) {
        Text infoLabel = new Text(line + infoText);
        infoLabel.setFont(Font.font(null, FontWeight.NORMAL, 11));
        infoLabel.setFill(Color.WHITE);

        tooltipContent.getChildren().add(infoLabel);
        line = "\n";
      }

      // Add whether the field is mandatory or optional
      Text requiredText = new Text(line + "This field is "
          + (validationRequired ? "mandatory" : "optional"));

      // The mandatory or optional line is added whenever a descriptor is present, even when every
      // earlier part was skipped.
      requiredText.setFont(Font.font(null, FontPosture.ITALIC, 11));
      requiredText.setFill(Color.WHITE);

      tooltipContent.getChildren().add(requiredText);
      line = "\n";
    }

    // Add item error message (if any)
    if (item != null && !Strings.isBlank(item.getErrorMessage())) {
      // This check does not depend on the descriptor, so a null descriptor gives a tooltip holding
      // only this message, or an empty VBox when there is no error.
      Text validationText = new Text(line + item.getErrorMessage());
      validationText.setFont(Font.font(null, FontWeight.NORMAL,11));
      validationText.setFill(Color.WHITE);

      tooltipContent.getChildren().add(validationText);

      line = "\n";
    }

    // Set the tooltip content
    tooltip.setGraphic(tooltipContent);

    // Install the new tooltip
    Tooltip.install(node, tooltip);
  }
}
