/*
 * Drives drag and drop for one tree node graphic. The constructor installs handler objects for
 * drag over, exited, dropped, done and detected. The dragged value lives in the ValueHolder
 * between events: drag detection stores the node's own value, and drag over stores the dragboard's
 * files when nothing is held. Whether a drop is accepted is decided by the drop evaluator of the
 * type handler for the node's own value, which also picks the highlight and the border style. A
 * drop binds the payload to that evaluator.
 */
package app.asset;

import arc.gui.jfx.widget.tree.TreeDragView;

import java.util.Collection;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.paint.Color;

public class TreeDragController {

	private static final Color ERROR_COLOR = Color.rgb(251, 105, 98);
	private static final Color OK_COLOR = Color.rgb(121, 222, 121);
	private static final Color PENDING_COLOR = Color.rgb(252, 252, 153);

	private TreeDragPane tree;
	private List items;
	/**
	 * Both come from getInstance(), so every controller works with the instances that call
	 * returns.
	 */
	private OverlayPane dragState = OverlayPane.getInstance();
	private ValueHolder dragPayload = ValueHolder.getInstance();

	public TreeDragController(TreeDragPane tree, List items, Node node, ColorHighlight highlight) {

		this.tree = tree;
		this.items = items;

		// With no graphic node there is nothing to attach handlers to, so only the tree and items
		// are kept.
		if (node == null) {
			return;
		}

		dragPayload.notifyListeners();

		/*
		 * Add drag event handlers
		 */
		node.setOnDragOver(new TreeNodeDragOverHandler(this, highlight));
		node.setOnDragExited(new TreeDragDoneHandler(this, highlight));
		node.setOnDragDropped(new TreeDragDropHandler2(this, node, highlight));
		node.setOnDragDone(new TreeNodeDragDoneHandler(this));
		node.setOnDragDetected(new TreeNodeDragStartHandler(this));
	}

	/**
	 * Starts a move drag for this node's own item, the first in items. Its value goes into the
	 * payload holder, the drag view shows its text at the pointer, and the dragboard carries its
	 * toString() as a string. A snapshot drag image is set only when a drop evaluator exists.
	 */
	void onDragDetected(MouseEvent arg0) {

		arg0.consume();

		ItemView item;
		Object bareObject;

		// The event is already consumed, so an empty path or an item with no value just ends the
		// drag without a payload.
		if (CollectionUtils.isNullOrEmpty(items)) {
			return;
		}
		item = (ItemView) items.get(0);

		if (item.getValue() == null) {
			return;
		}

		bareObject = item.getValue();

		dragPayload.setValue(bareObject);

		TreeDragView dragView = tree.getDragView();

		if (!dragView.isVisible()) {
			dragView.show();
		}

		dragView.setSecondaryText(bareObject.toString());
		dragView.setTertiaryText("");
		dragView.setPosition(arg0.getSceneX(), arg0.getSceneY());

		ClipboardContent clip;
		clip = new ClipboardContent();
		clip.putString(bareObject.toString());

		Dragboard db;
		db = tree.startDragAndDrop(TransferMode.MOVE);
		db.setContent(clip);

		if (findDropTarget() == null) {
			return;
		}

		db.setDragView(new SnapshotProvider().snapshot());
	}

	/**
	 * Clears the payload and resets the drag view whether or not a drop took place.
	 */
	void onDragDone(DragEvent arg0) {

		dragPayload.clear();

		TreeDragView dragView = tree.getDragView();
		dragView.setPrimaryText("");
		dragView.hide();
		dragView.clearIcon();
		arg0.consume();
	}

	/**
	 * Accepts a single payload or a collection, wrapping a single one, and hands it to the
	 * target's evaluator together with a TreeNodeListener.
	 */
	void onDragDropped(DragEvent arg0, Node arg1, ColorHighlight highlight) {

		if (highlight != null) {
			highlight.clearHighlight();
		}

		// The highlight is cleared first, so it does not stay on even when there is no payload.
		if (!dragPayload.hasValue()) {
			return;
		}

		Object payload = dragPayload.getValue();

		Collection payloadCollection;

		if (payload instanceof Collection) {
			payloadCollection = (Collection) payload;
		} else {
			payloadCollection = CollectionUtils.wrap(payload);
		}

		FuzzyEvaluator evaluator = findDropTarget();

		if (evaluator == null) {
			return;
		}

		evaluator.bindEvaluation(arg1, payloadCollection, new TreeNodeListener(this));

		// The payload is cleared here once a target has been found; otherwise it is cleared when the drag is done.
		dragPayload.clear();
	}

	/**
	 * File payloads are taken from the dragboard in onDragOver, so they are cleared on exit and
	 * read again when the drag enters another node; item payloads are kept.
	 */
	void onDragExited(DragEvent arg0, ColorHighlight highlight) {

		if (highlight != null) {
			highlight.clearHighlight();
		}

		/* We always reset view on exit */
		TreeDragView dragView = tree.getDragView();
		dragView.hide();
		dragView.clearIcon();

		if (arg0.getDragboard().hasFiles()) {
			dragPayload.clear();
		}

		arg0.consume();
	}

	/**
	 * Checks the held payload against this node. With nothing held, the dragboard's files become
	 * the payload, and for a collection only the first element is evaluated, so dragging three
	 * files checks only the first.
	 */
	void onDragOver(DragEvent arg0, ColorHighlight highlight) {

		Object payload = dragPayload.getValue();
		Dragboard db = arg0.getDragboard();

		if (payload == null) {
			if (!db.hasFiles()) {
				return;
			}
			dragPayload.setValue(db.getFiles());
			payload = dragPayload.getValue();
		}

		if (payload instanceof Collection) {
			Collection cells = (Collection) payload;
			if (CollectionUtils.isNullOrEmpty(cells)) {
				return;
			}
			payload = cells.iterator().next();
		}

		TreeDragView dragView = tree.getDragView();

		if (!dragView.isVisible()) {
			dragView.show();
		}

		// The drag view is offset 10 on each axis from the pointer.
		dragView.setPosition(arg0.getSceneX() + 10, arg0.getSceneY() + 10);

		// Without an evaluator, no transfer mode is accepted, so the node refuses the drop.
		FuzzyEvaluator evaluator = findDropTarget();

		if (evaluator == null) {
			return;
		}

		FuzzyResult result;
		result = evaluator.evaluate(payload);

		dragView.setTertiaryText(result.getText());

		// Any earlier color is cleared before the new one is applied.
		if (highlight.isHighlighted()) {
			highlight.clearHighlight();
		}

		// A no result returns before acceptTransferModes(), so the drop is refused. Yes and maybe
		// results both accept the drop and differ only in color and border.
		if (result.getFuzzy().no()) {
			dragView.setBorderStyle(TreeDragView.DragViewBorder.INVALID);
			highlight.highlight(ERROR_COLOR);
			return;
		}

		arg0.acceptTransferModes(TransferMode.COPY_OR_MOVE);

		if (result.getFuzzy().yes()) {
			dragView.setBorderStyle(TreeDragView.DragViewBorder.VALID);
			highlight.highlight(OK_COLOR);
		}

		if (result.getFuzzy().maybe()) {
			dragView.setBorderStyle(TreeDragView.DragViewBorder.PENDING);
			highlight.highlight(PENDING_COLOR);
		}
	}

	/**
	 * Requires items to hold at least one element. The evaluator always comes from this node's
	 * item rather than from the payload, and it is null when no type handler matches.
	 */
	private FuzzyEvaluator findDropTarget() {

		Object payload;
		TypeHandler handler;

		payload = ((ItemView) items.get(0)).getValue();

		handler = tree.getHandler(payload);
		if (handler == null) {
			return null;
		}

		return handler.getDropEvaluator(payload);
	}
}
