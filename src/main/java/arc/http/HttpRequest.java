package arc.http;

import app.asset.ArchiveEntry;
import app.asset.ArgumentProcessor;
import app.asset.BoundedEntry;
import app.asset.ChunkedEntry;
import app.asset.ChunkedInputStream;
import app.asset.CollectionUtils;
import app.asset.CookieJar;
import app.asset.HttpMessage;
import app.asset.ListType2;
import app.asset.Param;
import app.asset.RawResponse;
import app.asset.RequestLine;
import app.asset.UrlCodec;
import app.asset.XmlAttributeDefinition;
import app.asset.XmlElement;
import app.asset.DefinitionNode;
import arc.xml.XmlDoc;
import arc.xml.XmlDocDefinition;

import java.io.InputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Class that represents HTTP requests from clients. */
public class HttpRequest extends HttpMessage {

   /** Constructs a new instance of HttpRequest. */
   public HttpRequest(int port,     int timeout,     String host, String url,
                      RequestLine requestLine, List headers, RawResponse rawResponse) throws MalformedURLException {
      super(requestLine, headers);
      this.port = port;
      this.timeout = timeout;
      this.host = host;
      // The body stream is read lazily by nextAttachment.
      this.bodyStream = rawResponse.getBodyStream();
      // -1 marks the body length as not yet read from the headers.
      remainingLength = -1L;
      parseUrl(url);
   }


   /** Gets the URL path without parameters. */
   public String getPath() {
      return path;
   }


   /** Gets a description suitable for logging. */
   @Override
   public String toString() {
      return getPath() + " " + getArguments();
   }


   /** Formats the arguments into a string format suitable for logging. */
   public String getArguments() {
      return formatArguments(null);
   }


   /** Formats the arguments into a string format suitable for logging.
    * @param processor If specified then it is called to provide values for
    *                  security sensitive parameters before being included in
    *                  the textual output.
    */
   public String formatArguments(ArgumentProcessor processor) {
      String   entry, value;
      String   args  = "[";
      boolean  first = true;

      // With no parameters the result is an empty string, not "[]".
      if (params == null) {
         return "";
      }
      // Entry order follows HashMap iteration, so it is not the URL order.
      for (String name : (Set<String>)params.keySet()) {
         value = (String)params.get(name);
         if (first) {
            first = false;
         }
         else {
            args += ", ";
         }
         if (processor != null) {
            // Lets the processor replace sensitive values before they are written out.
            value = processor.process(name, value);
         }
         entry = name + '=' + (value != null ? value : "");
         args += entry;
      }
      return args += "]";
   }


   /** Parses URL.
    * @param url The complete URL.
    */
   public void parseUrl(String url) throws MalformedURLException {
      int      index;
      String   params;
      Collection args = null;

      this.url = url;
      if (url != null) {
         // Only a URL with a scheme is reduced to its path.
         index = url.indexOf(":/");
         if (index != -1) {
            //
            // check if valid URL and trim to path if so
            //
            index = url.indexOf('?');
            // A "?" before ":/" means the ":/" lies in the query, so the text is then used as it
            // stands.
            if (index == -1 || url.indexOf(":/") < index) {
               // URL.getFile keeps the query, so parameters of an absolute URL are still parsed
               // below.
               url = new URL(url).getFile();
            }
         }
         index = url.indexOf('?');
         if (index != -1) {
            // has URL parameters
            params = url.substring(index + 1);
            url    = url.substring(0, index);
            args   = UrlCodec.split(params, '&');
         }

         //
         // process URL parameters
         //
         if (args == null || args.size() == 0) {
            // no URL parameters
            shellArgs = null;
            this.params   = null;
            this.rawParams   = null;
         }
         else {
            // process URL parameters
            url    = processUrlArguments(args, url);
         }
      }
      this.path = url;
   }


   /** Determines if a request has any associated entity body. */
   public boolean hasBody() {
      boolean isForm;

      if (partIndex == -1) {
         // message body not decoded yet
         initBodyLength();
         if (remainingLength > 0) {
            // has an entity body
            return true;
         }
         return false;
      }
      // Once parts have been handed out, a body exists only while multipart parts remain.
      isForm = (multipart == null || partIndex >= multipart.partCount())  ? false : true;
      return isForm;
   }


   /** Gets the "Content-Type" of associated entity body. */
   public String getContentType() {
      return getHeader("Content-Type");
   }


   public long getContentLength() {
      long  length;
      String   lencode;

      lencode = getHeader("Content-Length");
      if (lencode == null) {
         return -1L;
      }
      try {
         length = Long.parseLong(lencode);
         // Long.MAX_VALUE stands for an unbounded body and is reported as -1.
         if (length == Long.MAX_VALUE) {
            length = -1L;
         }
      }
      catch (Throwable ccce) {
         // A missing or non-numeric header also gives -1.
         length = -1L;
      }
      return length;
   }

   /** Gets the "charset" value from the "Content-Type" header. */
   public String getCharset() {
      return parseCharset(getContentType());
   }


   /** Gets the "charset" value from the specified "Content-Type" header. */
   public static String parseCharset(String text) {
      int      index;

      if (text == null) {
         return null;
      }
      index = text.indexOf("charset=");
      if (index == -1) {
         return null;
      }
      // 8 is the length of "charset=". For "text/html; charset=utf-8; x" the result is "utf-8".
      text = text.substring(index + 8);
      index = text.indexOf(';');
      if (index == -1) {
         return text;
      }
      else {
         return text.substring(0, index);
      }
   }


   /** Gets the next attached entity. If none available then null is returned.
    */
   public ArchiveEntry nextAttachment() {
      InputStream istm;
      long bytesRead;

      if (partIndex == -1) {
         // first read of attachments
         if (initBodyLength()) {
            // standard entity body
            istm = bodyStream;
            if (remainingLength == 0) {
               return null;
            }
            // The whole remaining length becomes one bounded entry, so a second call finds 0 and
            // returns null.
            bytesRead = remainingLength;
            currentPart = new BoundedEntry(istm, bytesRead);
            String ctype = getContentType();
            currentPart.setContentType(ctype);
            remainingLength -= bytesRead;
            return currentPart;
         }

         // encoded transfer
         String encoding = getHeader("Transfer-Encoding");
         // Without Content-Length or a transfer encoding there is no body to read.
         if (encoding == null) {
            // default encoding
            return null;
         }
         // Chunked is the only transfer encoding handled; any other yields null.
         if (encoding.equalsIgnoreCase("chunked")) {
            // chunked encoded transfer
            currentPart = new ChunkedEntry(new ChunkedInputStream(bodyStream));
            partIndex = 0;
            String ctype = getContentType();
            currentPart.setContentType(ctype);
            return currentPart;
         }
         else {
            // no other encoding supported at present time
            return null;
         }
      }
      // multi-part entity attachments
      if (multipart == null) {
         return null;
      }
      if (partIndex >= multipart.partCount()) {
         return null;
      }
      // Each call advances to the next part until partCount is reached.
      return multipart.getPart(partIndex++);
   }


   /** Initializes body length to prepare for reading */
   private boolean initBodyLength() {
      // An unbounded body already measured is reported as readable again.
      if (remainingLength == Long.MAX_VALUE && this.unbounded) {
         // already checked
         return true;
      }
      if (remainingLength == -1L) {
         // next attachment not read yet
         String lencode = getHeader("Content-Length");
         if (lencode == null) {
            // no Content-Length
            if (!this.canStream()) {
               // standard data request cannot have body w/o Content-Length
               return false;
            }
            // With no Content-Length, a streamable request reads until the stream ends.
            remainingLength = Long.MAX_VALUE;
            this.unbounded  = true;
         }
         else {
            // A non-numeric header throws NumberFormatException here.
            remainingLength = Long.parseLong(lencode);
            if (remainingLength == Long.MAX_VALUE) {
               this.unbounded = true;
            }
         }
      }
      return true;
   }


   /** Parses XML encoded command parameters.
    * @param text The text to parse.
    * @return The root XML element.
    * @exception HttpRequest.ExXmlArgumentSyntax Thrown if error parsing URL arguments.
    */
   private XmlElement parseXmlArgument(String name, String text) throws HttpRequest.ExXmlArgumentSyntax {
      XmlDoc doc;

      if (text == null) {
         return null;
      }
      try {
         doc = new XmlDoc();
         doc.parse(new StringReader(text));
         return doc.getRoot();
      }
      catch (Throwable err) {
         throw new HttpRequest.ExXmlArgumentSyntax(name, text, err.getMessage());
      }
   }


   /** Parses shell encoded command parameters.
    *  Not currently supported: always throws a RuntimeException.
    * @param text The text to parse.
    */
   private XmlElement parseShellArgument(String name, String text) {
      throw new RuntimeException("Using shell arguments in HTML not currently supported");
   }


   /** Parses URL arguments.
    *
    * The following special values are recognized:
    *
    *    ::sargs shell-encoded-arguments
    *    ::xargs XML-encoded-arguments
    *    ::response target | referrer
    *    ::processor processor-path
    *    ::xvars XML-encoded-variables
    *    ::svars shell-encoded-variables
    *
    * @param pargs A collection of URL parameters.
    * @param url The request URL.
    * @exception HttpRequest.ExXmlArgumentSyntax Thrown if error parsing URL arguments.
    */
   private String processUrlArguments(Collection pargs, String url) {
      Param param;
      try {
         if (CollectionUtils.isNullOrEmpty(pargs)) {
            return url;
         }
         for (Object pobj : pargs) {
            param = (Param)pobj;

            // check for SHELL or XML-encoded arguments
            if (param.name().equalsIgnoreCase("::sargs")) {
               if (shellArgs == null) {
                  shellArgs = parseShellArgument("::sargs", param.value());
               }
               else {
                  throw new Exception("A ::sargs variable can only be set once.");
               }
            }
            else if (param.name().equalsIgnoreCase("::xargs")) {
               if (shellArgs == null) {
                  shellArgs = parseXmlArgument("::xargs", param.value());
               }
               else {
                  throw new Exception("An ::xargs variable can only be set once.");
               }
            }

            // check for special request processor arguments
            else if (param.name().equalsIgnoreCase("::response")) {
               responseTarget = param.value();
               // "referrer" is swapped for the Referer header, which can be null.
               if (responseTarget.equalsIgnoreCase("referrer")) {
                  responseTarget = getHeader("Referer");
               }
            }
            else if (param.name().equalsIgnoreCase("::processor")) {
               if (this.params == null) {
                  this.params = new HashMap<String, String>(pargs.size());
                  this.rawParams = new HashMap<String, String>(pargs.size());
               }
               // The current path is kept as "referrer" and the processor path takes its place as
               // the request path.
               this.params.put("referrer", url);
               this.rawParams.put("referrer", url);
               url = param.value();
            }
            else if (param.name().equalsIgnoreCase("::xvars")) {
               parseVarArgument("::xvars", param.value(), parseXmlArgument("::xvars", param.value()));
            }
            else if (param.name().equalsIgnoreCase("::svars")) {
               // parseShellArgument always throws, so ::svars always fails.
               parseVarArgument("::svars", param.value(), parseShellArgument("::svars", param.value()));
            }

            // normal processing request parameters
            else {
               if (this.params == null) {
                  this.params = new HashMap<String, String>(pargs.size());
                  this.rawParams = new HashMap<String, String>(pargs.size());
               }
               // Names are lowercased in params but kept as given in rawParams; repeated names
               // join as "a, b".
               String prev = (String)this.params.get(param.name().toLowerCase());
               this.params.put(param.name().toLowerCase(), appendValue(prev, param.value()));
               prev = (String)this.rawParams.get(param.name());
               this.rawParams.put(param.name(), appendValue(prev, param.value()));
            }
         }
         return url;
      }
      catch (Throwable err) {
         // Rethrows checked exceptions unchanged even though the method declares none.
         throw sneakyThrow(err);
      }
   }


   private String appendValue(String prev, String curr) {
      if (prev == null) {
         return curr;
      }
      else {
         return prev + ", " + curr;
      }
   }


   /** Parses XML document of template variables into the request parameters.
    * @param text The text that was parsed.
    * @param root The root XML element.
    * @exception HttpRequest.ExVarArgumentSyntax Thrown if error parsing template variables.
    */
   private void parseVarArgument(String name, String text, XmlElement root) throws HttpRequest.ExVarArgumentSyntax {
      List<XmlElement> entries;

      try {
         // Any validation or parse failure is reported as ExVarArgumentSyntax.
         xmlVarDefinition.validate(root);
         entries = root.getChildren();
         if (entries == null || entries.size() == 0) {
            // no vars
            return;
         }
         if (params == null) {
            params = new HashMap(entries.size());
            rawParams = new HashMap(entries.size());
         }
         XmlElement arg;
         for (int i = 0; i < entries.size(); i++) {
            arg = entries.get(i);
            // A repeated variable overwrites the earlier value instead of joining it.
            params.put(arg.attribute("@name").toLowerCase(), arg.getText());
            rawParams.put(arg.attribute("@name"), arg.getText());
         }
      }
      catch (Throwable err) {
         throw new HttpRequest.ExVarArgumentSyntax(name, text, err.getMessage());
      }
   }


   /** Rethrows the given throwable without declaring it. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast is erased, so the original throwable is thrown as is.
      throw (T)thrown;
   }


   private int port;
   private int timeout;
   private String host;
   private XmlElement shellArgs = null;
   private Map params = null;
   private Map rawParams = null;
   private String encoding = null;
   private String referer = null;
   private InetAddress remoteAddress = null;
   private String url;
   private String path;
   private String proxy = null;
   private boolean sentHeaders = false;
   private boolean sentBody = false;
   private CookieJar cookies = null;
   private InputStream bodyStream;
   private long remainingLength;
   private boolean unbounded = false;
   private String responseTarget = null;
   private ArchiveEntry currentPart = null;
   private MultipartFormInputStream multipart = null;
   private int partIndex = -1;
   private List headers = null;
   private List attachments = null;


   private static XmlDocDefinition xmlVarDefinition;

   /** Definition of the template variables document: any number of
    *  <var name="..."> elements, each holding the variable's value.
    */
   static {
      xmlVarDefinition = new XmlDocDefinition();
      // Zero or more var elements, each needing exactly one name attribute.
      DefinitionNode txml = new DefinitionNode("var", ListType2.DEFAULT, "A variable", 0, Integer.MAX_VALUE);
      txml.addAttribute(new XmlAttributeDefinition("name", ListType2.DEFAULT, "The name of the variable", 1));
      xmlVarDefinition.addChild(txml);
   }

	/** Exception type that indicates an error in XML argument syntax. */
	public static class ExXmlArgumentSyntax extends Exception {


	   public ExXmlArgumentSyntax(String name, String text, String error) {
	      // Names the argument and echoes the offending text and the cause.
	      super("Error in URL arguments. Expected valid XML for argument named, '" + name + "'. " +
	            "Found: '" + text + "': " +
	            "Cause: " + error);
	   }

	}

	/** Exception type that indicates an error in shell argument syntax. */
	public static class ExShellArgumentSyntax extends Exception {
	}

	/** Thrown if submitted XML document with template variables is not in expected format. */
	public static class ExVarArgumentSyntax extends Exception {


	   public ExVarArgumentSyntax(String name, String text, String error) {
	      // Names the argument and echoes the offending text and the cause.
	      super("Error in URL arguments. Expected document of the form :variable -name name value, ... for, '" + name + "'. " +
	            "Found: '" + text + "': " +
	            "Cause: " + error);
	   }

	}
}
