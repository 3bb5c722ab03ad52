/*
 * Visitor callback; Java picks the overload from the argument's static type.
 */
package app.asset;

public interface DocumentVisitor {

	void visit(DocumentNode node);

	void visit(DocumentElement element);
}
