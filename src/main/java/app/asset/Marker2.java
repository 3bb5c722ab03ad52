package app.asset;

// === Marker
// marker interface
public interface Marker2 {
}

// EOF
