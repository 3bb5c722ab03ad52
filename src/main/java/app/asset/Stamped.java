package app.asset;

/**
 * An item carrying a timestamp that can be walked by a visitor.
 */
public interface Stamped {
    
    public long getTimestamp();
    public void visit(Callback4 visitor);
}
