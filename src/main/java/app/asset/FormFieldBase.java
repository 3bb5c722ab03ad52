package app.asset;

import java.util.List;

/**
 * Base for form fields with missing-allowed and invalid-allowed state and option lists.
 */
public abstract class FormFieldBase extends FormNodeBase {

    public abstract boolean isMissingAllowed();

    public abstract void setMissingAllowed(boolean flag);

    public abstract boolean isInvalidAllowed();

    public abstract void setInvalidAllowed(boolean flag);

    public abstract void setOptions(List options);

    /**
     * Returns a boolean success flag, unlike MetadataForm.writeTo, which returns void.
     */
    public abstract boolean writeTo(ArgWriter2 w);
}
