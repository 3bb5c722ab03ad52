package app.asset;

/**
 * Token passed when creating a {@link ServerConnection2}.
 */
public final class ConnectionToken implements ResourceProtocol {
}
