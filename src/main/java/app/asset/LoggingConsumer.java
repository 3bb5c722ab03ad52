/*
 * Wraps another ConstructConsumer. Each match is printed as one bracketed line giving the
 * construct pattern, name, logical type, encapsulation type, metadata names and any
 * archive-expansion settings, and is then passed to the next consumer. With no next consumer, it
 * returns true itself.
 */
package app.asset;

import arc.exception.TransientFailure;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class LoggingConsumer implements ConstructConsumer
{
  private PrintStream out;
  private ConstructConsumer next;
  
  public LoggingConsumer(PrintStream out, ConstructConsumer next)
  {
    this.out = out;
    this.next = next;
  }

  @Override
  public boolean onMatch(Construct2 matched,
                         String namespace,
                         ConsumeInfo info,
                         ConsumeContext context) throws TransientFailure,
                                                         ServerClient.ExNotConnected,
                                                         CsumMismatchException,
                                                         IOException
  {
    StringBuilder sb = new StringBuilder();
    sb.append("Consume: " + namespace + " ");
    sb.append("[");
    sb.append("construct: " + matched.getPattern());
    // The name is optional and left out when null; logical and encapsulation are always printed,
    // even when null.
    if(info.getName() != null){
      sb.append(", name: " + info.getName());
    }
    sb.append(", logical: " + info.getType());
    sb.append(", encapsulation: " + info.getMimeType());
    if(info.hasMetadata()){
      sb.append(", metadata: " + metadataNames(info.getMetadataList()));
    }
    ExpandArchive ea = info.getParser();
    // Braces appear only when at least one of namespace, expression filters or suffix filters is
    // set; otherwise only expand-archive is printed.
    if(ea != null){
      sb.append(", expand-archive");
      if(ea.getNamespace() != null || ea.getExpressionFilters() != null || ea.getSuffixFilters() != null){
        sb.append(" { ");
        if(ea.getNamespace() != null){
          sb.append("namespace: " + ea.getNamespace());
        }
        if(ea.getExpressionFilters() != null){
          Iterator i = ea.getExpressionFilters().iterator();
          while(i.hasNext()){
            ExpandExpression eexp = (ExpandExpression)i.next();
            // Each filter prints its value, followed by its type in parentheses when the type is
            // not null.
            sb.append(" expression: " + eexp.getValue()
                          + (eexp.getType() != null ? " (" + eexp.getType() + ")" : ""));
          }
        }
        if(ea.getSuffixFilters() != null){
          Iterator i = ea.getSuffixFilters().iterator();
          while(i.hasNext()){
            ExpandExpression eexp = (ExpandExpression)i.next();
            sb.append(" suffix: " + eexp.getValue()
                          + (eexp.getType() != null ? " (" + eexp.getType() + ")" : ""));
          }
        }
        sb.append(" } ");
      }
    }
    sb.append("]");
    out.println(sb.toString());
    if(next != null){
      // The next consumer's result is returned unchanged.
      return next.onMatch(matched, namespace, info, context);
    }
    return true;
  }
  
  /**
   * Returns null rather than an empty list when metadata is null; the caller prints the list
   * through string concatenation.
   */
  private List metadataNames(Collection metadata)
  {
    List l = null;
    if(metadata != null){
      l = new ArrayList();
      Iterator i = metadata.iterator();
      while(i.hasNext()){
        XmlElement e = (XmlElement)i.next();
        if(e.getName().equals("raw-xml")){
          // xml fragment metadata: report its first child
          XmlElement child = null;
          // Any failure reading the child is swallowed, and that element is left out of the list.
          try{
            child = e.getChild(0);
          }catch(Throwable t){}
          if(child != null){
            l.add("raw-xml/" + child.getValue());
          }
        }else{
          l.add(e.getValue());
        }
      }
    }
    return l;
  }
  
  @Override
  public void onComplete(){}
}
