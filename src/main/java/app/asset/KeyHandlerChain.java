package app.asset;

import java.util.List;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.KeyEvent;

/**
 * Lets several key handlers share a node's single key-pressed slot, running them in the order
 * added.
 */
public class KeyHandlerChain implements EventHandler {

    private List handlers;

    private KeyHandlerChain(Node node) {
        node.setOnKeyPressed(this);
    }

    /**
     * Pass null on first use; the chain is created and installed on the node then, and the same
     * chain must be passed back on later calls.
     */
    public static KeyHandlerChain attach(KeyHandlerChain chain, Node node, EventHandler handler) {
        if (chain == null) {
            chain = new KeyHandlerChain(node);
        }
        chain.addHandler(handler);
        return chain;
    }

    private void addHandler(EventHandler handler) {
        // A null handler (a form without Enter-to-submit) is not added.
        if (handler != null) {
            handlers = CollectionUtils.appendItem(handlers, handler);
        }
    }

    public void dispatch(KeyEvent event) {
        // The list stays null until a handler is added.
        if (handlers != null) {
            for (Object handler : handlers) {
                EventHandler keyHandler = (EventHandler) handler;
                keyHandler.handle(event);
            }
        }
    }

    @Override
    public void handle(Event event) {
        dispatch((KeyEvent) event);
    }
}
