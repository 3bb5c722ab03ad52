/*
 * Forwards a loader's start event to the widget, which queues showing the loading prompt.
 */
package app.asset;

class LoadingStartListener implements LoadStartListener {

        LoadingStartListener(DistinctValueWidget widget) {
            this.widget = widget;
        }

        @Override
        public void onLoadStart() {
            widget.setLoading(true);
        }

        final DistinctValueWidget widget;
    }
