/*
 * Sets the combo box prompt to a loading message while loading and clears it otherwise; the
 * empty-list and non-empty-list branches both end with the same blank prompt.
 */
package app.asset;

class LoadingIndicatorTask implements Runnable {

        LoadingIndicatorTask(DistinctValueWidget widget, boolean loading) {
            this.widget = widget;
            this.loading = loading;
        }

        @Override
        public void run() {
            if (loading) {
                widget.comboBox.setPromptText("loading ...");
            } else if (widget.comboBox.getItems().size() == 0) {
                widget.comboBox.setPromptText("");
            } else {
                widget.comboBox.setPromptText("");
            }
        }

        final boolean loading;

        final DistinctValueWidget widget;
    }
