/*
 * Forwards a loader's completion event to the widget, which queues clearing the loading prompt.
 */
package app.asset;

class LoadingStopListener implements LoadCompleteListener {

        LoadingStopListener(DistinctValueWidget widget) {
            this.widget = widget;
        }

        @Override
        public void onLoadComplete() {
            widget.setLoading(false);
        }

        final DistinctValueWidget widget;
    }
