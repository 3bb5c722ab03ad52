/*
 * Maps each message status to an icon from Icons; NONE has none and returns null, so callers must
 * handle a missing icon.
 */
package arc.gui.message;

import app.asset.ImageSource;
import app.asset.Icons;

public enum Status {

  NONE, 
  
  BUSY,
  
  INFORMATION, 
  
  WARNING, 
  
  ERROR
  
  ;
  
  public ImageSource iconFor(){
    switch(this){
    case BUSY:
      return Icons.BUSY;
    case INFORMATION:
      return Icons.INFORMATION;
    case WARNING:
      return Icons.WARNING;
    case ERROR:
      return Icons.ERROR;
    default:
      return null;
    }
  }
  
}
