/*
 * Read-only pair of a label and a count, exposed through getters only.
 */
package app.asset;

public class Tally {

	private String label;
	private int count;
	
	public String getLabel(){
		return this.label;
	}
	
	public int getCount(){
		return this.count;
	}
}
