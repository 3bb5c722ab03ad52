/*
 * Static access point for text processors, resolved through a Lookup held in a static field. Both
 * getters fail while no lookup is set. A null id falls back to the default processor.
 */
package app.asset;

public class DictionaryRegistry {
    private static Lookup lookup = null;

    public synchronized static TextProcessor get() {
        try {
            if (lookup == null) {
                throw new Exception("Dictionary resolver has not been registered.");
            }
            return lookup.getDefault();
        } catch (Throwable thrown) {
            // Any failure, including the unregistered case, is rethrown as is, without wrapping or
            // a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public static TextProcessor get(String id) {
        try {
            if (lookup == null) {
                throw new Exception("Dictionary resolver has not been registered.");
            }
            if (id == null) {
                return get();
            }
            return lookup.find(id);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
