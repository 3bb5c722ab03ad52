package app.asset;

/**
 * Turns each relative-date choice into a selectable item labelled "<value> ago". Amount 3 gives "3
 * <plural label> ago".
 */
class ValueItemFactory implements Transformer2 {
        /**
         * Converts the given object to the destination type.
         * @return the converted object.
         */
        public SelectableItem toItem(RelativeDateValue value) {
            return new SelectableItem(widget.describeValue(value), value, null);
        }

        @Override
        public Object transform(Object value) {
            // A choice that is not a RelativeDateValue throws ClassCastException.
            return toItem((RelativeDateValue) value);
        }

        ValueItemFactory(RelativeDateFieldWidget widget) {
            this.widget = widget;
        }

        final RelativeDateFieldWidget widget;
    }
