package arc.gui.form;

/**
 * When {@code CREATE}, a new object is being entered. When {@code UPDATE}, an existing
 * object is being edited. {@code READ_ONLY} is when it is being viewed for information only.
 */
public enum FormEditMode {

    CREATE,

    UPDATE,

    READ_ONLY;

    public boolean isReadOnly() {
        // Only READ_ONLY counts as read only; CREATE and UPDATE are editable.
        if (equals(READ_ONLY)) {
            return true;
        }
        return false;
    }

    /**
     * CREATE and UPDATE are editable; READ_ONLY is not.
     */
    public boolean isEditable() {
        return !isReadOnly();
    }

}
