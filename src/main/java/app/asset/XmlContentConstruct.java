/*
 * Matches a source whose first file parses as UTF-8 XML containing an element at the configured
 * path.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;
import arc.xml.XmlDoc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class XmlContentConstruct extends Construct2
{
  private String xmlPath;
  
  public XmlContentConstruct(String name, String xmlPath)
  {
    super(name);
    this.xmlPath = xmlPath;
  }
  
  @Override
  public boolean matches(FileSystemCompiler compiler, FileSource source) throws IOException
  {
    boolean ok = false;
    File f = source.fileAt(0);
    // Opened outside the try, so a missing or unreadable file throws IOException instead of
    // returning false.
    FileInputStream in = new FileInputStream(f);
    try{
      XmlDoc doc = new XmlDoc();
      
      // parse XML
      CharsetReader r = new CharsetReader(in, "UTF-8");
      XmlElement root = doc.parse(r);
      if(root != null){
        XmlElement node = root.findElement(xmlPath);
        if(node != null){
          ok = true;
        }
        node = null;
        root = null;
      }
      doc = null;
      r = null;
    }catch(Throwable t){
      return ok;
    }finally{
      in.close();
    }
    return ok;
  }
}
