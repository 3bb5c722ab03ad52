/*
 * Forwards each TimeDuration that the duration input emits into the model's value.
 */
package app.asset;

import arc.mf.dtype.TimeDuration;

class DurationValueListener implements ValueConsumer{

  final FormField model;

  final DurationFormItemFactory factory;

  DurationValueListener(final DurationFormItemFactory factory, final FormField model) {
    this.factory = factory;
    this.model = model;
  }

  public void onDurationChanged(final TimeDuration i) {
    // Any failure from updateValue is logged instead of thrown, so it does not escape the input's
    // listener call.
    try {
      model.updateValue(i);
    } catch(final Throwable t) {
      Log.error(t);
    }
  }

  @Override
  public void accept(final Object obj) {
    this.onDurationChanged((TimeDuration) obj);
  }
}
