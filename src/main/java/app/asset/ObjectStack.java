/*
 * Stack of XNode values whose copies can drop entries from the bottom.
 */
package app.asset;

import java.util.Stack;

public class ObjectStack {

	private Stack stack = new Stack();

	public ObjectStack(){};
	
	/**
	 * Copies from index ignore upward, bottom first. For example, copyFrom(2) on five entries
	 * keeps the top three in their order.
	 */
	private ObjectStack(ObjectStack copy, int ignore) {

		for (int i=ignore; i<copy.stack.size(); i++) {
			stack.push(copy.stack.get(i));
		}
	}
	
	public void push(XNode node) {

		stack.push(node);
	}

	public void pop() {

		stack.pop();
	}

	public XNode peek() {

		// The top is the last element; an empty stack throws NoSuchElementException.
		return (XNode)stack.lastElement();
	}

	public XNode get(int i) {

		return (XNode)stack.elementAt(i);
	}
	
	public int size() {

		return stack.size();
	}

	public ObjectStack copy() {

		return new ObjectStack(this, 0);
	}
	

	public ObjectStack copyFrom(int ignore) {

		return new ObjectStack(this, ignore);
	}
}
