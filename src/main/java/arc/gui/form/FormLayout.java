package arc.gui.form;

/**
 * How the form is laid out.
 */
public enum FormLayout {

    /**
     * Form constructors without a layout argument use SINGLE_PAGE.
     */
    SINGLE_PAGE,

    MULTI_PAGE,

    WIZARD;
}
