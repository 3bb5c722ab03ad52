package app.asset;

import java.util.List;

/**
 * Receives a batch of items.
 */
public interface ListHandler {

	void handle(List items);
}
