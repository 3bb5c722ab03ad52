package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

class SpinnerKeyFilter2 implements EventHandler {

	final IntegerSpinner spinner;
	
	SpinnerKeyFilter2(IntegerSpinner spinner) {
		this.spinner = spinner;
		
	}

	/**
	 * Lets only digits and minus through. Minus is refused when min is non-negative; otherwise it
	 * is allowed over a full selection, or at caret 0 when the text has no minus yet.
	 */
	public void filterKey(KeyEvent key) {
		
		// check for minus key
		if(key.getCharacter().equals("-")) {
			if(spinner.min >= 0) {
				key.consume();
			}
			// if full selection - then no problem
			else if(!spinner.hasFullSelection()) {
				// if there is already a "-" or not appended
				if((spinner.getEditorText().contains("-")) || (spinner.getEditorCaretPosition() != 0)){
					key.consume();
				}
			}
			
			return;
		}
				
		String listedKeys = "0123456789";
		if(listedKeys.contains(key.getCharacter())) {
			return;
		}
		key.consume();
	}

	@Override
	public void handle(Event event) {
		filterKey((KeyEvent) event);
	}

}
