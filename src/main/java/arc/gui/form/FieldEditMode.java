package arc.gui.form;

/**
 * This enum is to be used in conjunction with the {@link FormEditMode} enum.
 *
 */
public enum FieldEditMode {

    /**
     * Editable <b>only</b> if the edit mode is <b>{@link FormEditMode#CREATE} or {@link FormEditMode#UPDATE}.</b>
     *
     */
    EDITABLE_IF_CREATE_OR_UPDATE,

    /**
     * Editable <b>only</b> if the edit mode is <b>{@link FormEditMode#CREATE}</b>.
     *
     */
    EDITABLE_IF_CREATE,

    /**
     * Always read only, regardless of the edit mode.
     *
     */
    READ_ONLY;

    /**
     * Return true if the field is read only, based on the edit mode, and
     * a specification of which modes can be updated.
     * @param editMode the editing mode
     * @return true if readonly
     */
    public boolean isReadOnly(FormEditMode editMode) {
        // A read-only form overrides every field mode, so even EDITABLE_IF_CREATE_OR_UPDATE fields
        // are locked when the form is READ_ONLY.
        if (editMode.isReadOnly()) {
            // The form itself is read only, so all derived elements must be read only:
            return true;
        }

        switch (this) {
            case READ_ONLY:
                return true;
            case EDITABLE_IF_CREATE:
                // Only CREATE unlocks this field, so it can be set when an object is entered but
                // not changed afterwards.
                if (editMode.equals(FormEditMode.CREATE)) {
                    return false;
                } else {
                    return true;
                }
            case EDITABLE_IF_CREATE_OR_UPDATE:
                if (editMode.equals(FormEditMode.CREATE) || editMode.equals(FormEditMode.UPDATE)) {
                    return false;
                } else {
                    return true;
                }
        }
        // Unreachable for the three constants, since every case returns; a new constant without a
        // case would default to editable.
        return false;
    }
}
