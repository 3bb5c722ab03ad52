/*
 * Returns an object unchanged when its class equals or extends the stored class, otherwise null,
 * so mapping code drops it.
 */
package app.asset;

final class ClassFilter implements Transformer2 {
    final Class clazz;
        
    ClassFilter(Class clazz) {
        this.clazz = clazz;
    }
        
    @Override
    public Object transform(Object object) {
        if (CollectionUtils3.isAssignable(clazz, object.getClass())) {
            return object;
        }
        return null;
    }
}
