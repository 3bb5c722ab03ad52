package app.asset;

/**
 * Empties the combo box items and prompt. refresh queues it through UiThread.
 */
class ClearPickerTask implements Runnable {

        ClearPickerTask(DistinctValueWidget widget) {
            this.widget = widget;
        }


        @Override
        public void run() {
            widget.comboBox.getItems().clear();
            widget.comboBox.setPromptText("");
        }

        final DistinctValueWidget widget;
    }
