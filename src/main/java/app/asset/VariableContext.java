/*
 * Holds named variable values in a map and binds one context per thread through a ThreadLocal.
 * setCurrent installs a context and returns the previous one so the caller can restore it later;
 * passing null clears the binding. Variables may hold null, and lookup can tell a stored null
 * apart from an absent name.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.parser.ExVariableNotFound;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Thread-bound set of named variables used while evaluating expressions.
 */
public class VariableContext
{
  private static ThreadLocal current = new ThreadLocal();

  private Map variables = new HashMap();

  public static VariableContext setCurrent( VariableContext cxt )
  {
    VariableContext prev = (VariableContext) current.get();
    if( cxt == null )
    {
      current.remove();
    }
    else
      current.set( cxt );
    return prev;
  }

  public static VariableContext getCurrent()
  {
    return (VariableContext) current.get();
  }

  public boolean isDefined( String name )
  {
    return variables.containsKey( name );
  }

  public Object get( String name )
  {
    return lookup( name, true );
  }

  public Object lookup( String name, boolean err )
  {
    Object val = variables.get( name );
    // containsKey is checked only when the value is null: after set("x", null), get("x") returns
    // null, while get("y") throws ExVariableNotFound.
    if( val == null && err )
    {
      if( !variables.containsKey( name ) )
        throw new ExVariableNotFound( name );
    }
    return val;
  }

  public Object assign( String name, Evaluable exc ) 
    throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException
  {
    // The expression is evaluated before the map changes, so if it throws, the variable keeps its
    // old value.
    Object val = exc.evaluate();
    variables.put( name, val );
    return val;
  }

  public void set( String name, Object val )
  {
    variables.put( name, val );
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append( "[" );
    if(CollectionUtils.isNotEmptyMap(variables) ) {
      for (Iterator iterator = variables.entrySet().iterator();
           iterator.hasNext();)
      {
        Map.Entry e = (Map.Entry) iterator.next();
        // A variable that holds null is shown as "null".
        sb.append( ((String) e.getKey()) + "=" + e.getValue() );
        sb.append( "," );
      }
      // Drops the trailing comma, so {a=1} prints as [a=1] and an empty map as [].
      sb.delete( sb.length() - 1, sb.length() );
    }
    sb.append( "]" );
    return sb.toString();
  }

}
