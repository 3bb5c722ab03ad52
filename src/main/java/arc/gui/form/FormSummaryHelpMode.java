package arc.gui.form;

/**
 * Whether summary help is shown underneath the form.
 */
public enum FormSummaryHelpMode {

    NO_HELP,

    /**
     * The default mode for Form, set by DEFAULT_SUMMARY_HELP_MODE.
     */
    SUMMARY_HELP_UNDERNEATH;

}
