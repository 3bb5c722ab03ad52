/*
 * Names two ways a data load can act: REPLACE or ADD.
 */
package arc.gui.jfx.data;

public enum DataLoadAction {

	REPLACE, ADD;

}
