package app.asset;

import java.util.List;

public class UrlType extends DataType {
    public static final UrlType INSTANCE = new UrlType();
    
    /**
     * Static and shared. While it is null, render builds its own anchor markup.
     */
    private static Resolver2 linkResolver = null; 

    public static final List operators = CollectionUtils.asList(new Operator[]{
            Operators.EQUALS,
            Operators.NOT_EQUALS
            });
    
    public UrlType() {
        super("url");
    }

    public UrlType(XmlElement ye) {
        super("url");
        // Ignore the content
    }

    @Override
    public void validate(Object o, ValidationSink br) {
        // Only the scheme prefix is checked, case-sensitively, so "HTTP:" is rejected.
        String url = o.toString();
        if(url.startsWith("http:")) {
            br.accept(o);
        } else if(url.startsWith("https:")) {
            br.accept(o);            
        } else if(url.startsWith("file:")) {
            br.accept(o);            
        } else if(url.startsWith("dods:")){
            br.accept(o);            
        } else if(url.startsWith("doi:")) {
            br.accept(o);            
        } else {
            br.reject(o, "Invalid or unknown protocol '"+o.toString()+"': expected one of [http,https,file,dods,doi]");
        }
    }
    
    @Override
    public Object render(Object value) {
        if(value==null) {
            return null;
        } else if(linkResolver==null) {
            // The value is escaped in both the href and the link text, so a quote cannot end the
            // attribute; a"b becomes a&quot;b.
            return "<a href=\""+escapeHtml(value.toString())+"\" target=\"_blank\">"+escapeHtml(value.toString())+"</a>";
        } else {
            return linkResolver.resolve(value.toString());
        }
    }

    // Escapes characters that have a special meaning in HTML text and attributes
    private static String escapeHtml(String s) {
        // '&' is replaced first, so the entities added by later replacements are not escaped
        // twice.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
