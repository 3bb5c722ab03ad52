/*
 * With no arguments, returns the value of the MemberHolder on top of a per-thread stack. With two
 * arguments, returns the element at a zero-based index of a Collection. Callers call pushFrame,
 * set the value on the returned holder, evaluate, then call popFrame. Frames pushed on one thread
 * are not seen by another.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.Collection;
import java.util.List;
import java.util.Stack;

public class MemberFunction extends NamedFunction {
  public static final FunctionDefinition factory = new MemberFactory();

  // Per-thread stack of holders; the top one supplies the value of member() without arguments
  private static ThreadLocal frames = new ThreadLocal();

  /**
   * Creates the calling thread's stack on first use, so each thread starts with no frames.
   */
  public static MemberHolder pushFrame() {
    Stack stack = (Stack) frames.get();
    if (stack == null) {
      stack = new Stack();
      frames.set(stack);
    }

    MemberHolder frame = new MemberHolder();
    stack.push(frame);
    return frame;
  }

  /**
   * A pop with no stack is ignored, and the ThreadLocal entry is removed once the last frame is
   * popped.
   */
  public static void popFrame() {
    Stack stack = (Stack) frames.get();
    if (stack == null)
      return;

    stack.pop();
    if (stack.isEmpty())
      frames.remove();
  }

  private static Object currentValue() {
    Stack stack = (Stack) frames.get();
    if (stack == null)
      return null;
    else if (stack.isEmpty())
      return null;
    else
      return ((MemberHolder) stack.peek()).value;
  }

  public MemberFunction(List args) throws NamedFunction.InvalidNumberOfArguments {
    super(factory, args);

    // Only zero or two arguments are accepted, and the error reports 0 and 2 as the bounds.
    if (getArgumentCount() != 0 && getArgumentCount() != 2)
      throw new NamedFunction.InvalidNumberOfArguments(getName(), args == null ? 0 : args.size(), 0,
              2);
  }

  @Override
  public Object evaluate()
          throws HierarchicalId.ExNotHierarchicalId,
          XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
    if (getArgumentCount() == 0)
      return currentValue();

    Object obj = evaluateArgument(0);
    final Object index = evaluateArgument(1);
    if (obj == null || index == null)
      return null;

    // A non-numeric index leaves pos at -1 and gives null, as a negative index does; a Double 1.9
    // truncates to position 1.
    int pos = -1;
    if (index instanceof Number)
      pos = ((Number) index).intValue();
    if (pos < 0)
      return null;

    if (obj instanceof Collection) {
      if (obj instanceof List) {
        final List list = (List) obj;
        if (pos >= list.size())
          return null;

        return list.get(pos);
      } else {
        // Other collections are walked in iteration order; for example, pos 2 in a set iterated as
        // a, b, c returns c.
        int cnt = 0;
        for (Object obj1 : (Collection) obj) {
          if (pos == cnt)
            return obj1;

          cnt++;
          if (cnt > pos)
            return null;
        }

        return null;
      }
    } else
      return null;
  }
}
