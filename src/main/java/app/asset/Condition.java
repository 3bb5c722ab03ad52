package app.asset;

// == Condition
// interface - a simple condition to check with
public interface Condition {
	boolean check();
}

// EOF
