package app.asset;

import java.util.List;

/**
 * Base for form fields with optional, required and editable state and option lists.
 */
public abstract class FormFieldBase extends FormNodeBase {

    public abstract boolean isOptional();

    public abstract void setRequired(boolean edit);

    public abstract boolean isEditable();

    public abstract void setEditable(boolean flag);

    public abstract void setOptions(List options);

    /**
     * Returns a boolean success flag, unlike MetadataForm.writeTo, which returns void.
     */
    public abstract boolean writeTo(ArgWriter2 w);
}
