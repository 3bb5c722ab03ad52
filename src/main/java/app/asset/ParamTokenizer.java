package app.asset;

class ParamTokenizer {
    private String source;
    private char separator;
    private int position;
    
    public ParamTokenizer(String source, 
                          char separator) {
        this.source = source;
        this.separator = separator;
        this.position = 0;
    }

    public boolean hasNext() {
        if (this.position < source.length()) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Get next param/value pair off the string.
     * Assume the following syntax:
     *        name [= value] [separator]
     * The value can be used with quotes around it to include separators in
     * the value. The quotes are passed through as part of the value in
     * which they were found.
     * If we find a separator without a preceding assignment then
     * we assume a simple bare parameter not followed by "=xxx".
     */
    public Param next() {
        if (!hasNext()) {
            return null;
        }
        String name = null;
        String value = null;
        boolean foundAssignor = false;
        boolean foundSeparator = false;
        int pos = this.position;
        
        while (this.position < source.length()) {
            char ch = this.source.charAt(this.position++);
            if (ch == '=') {
                foundAssignor = true;
                break;
            }
            if (ch == separator) {
                foundSeparator = true;
                break;
            }
        } 
        if (foundAssignor) {
            // Always true after the scan above; position is one past the '='.
            if (position <= source.length()) {
                name = source.substring(pos, 
                                        position - 1).trim();
            }
            pos = this.position;
            boolean inQuotes = false;
            // With "name=" at the end of the source the value stays null rather than empty.
            if (this.position < source.length()) {
                while (this.position < source.length()) {
                    char ch = this.source.charAt(this.position++);
                    // Quotes toggle on each '"' and are kept in the value; only separators outside
                    // quotes end it.
                    if (ch == '"') {
                        inQuotes = !inQuotes;
                    }
                    else if (ch == separator  
                             &&  
                             !inQuotes) {
                        break;
                    }
                }
                // If the loop stopped on a separator, exclude it; if it ran off the end, take
                // through the last char. A value whose last char is a separator at end of source
                // still drops that char.
                if (this.position < source.length()
                    || (!inQuotes && source.charAt(this.position - 1) == separator)) {
                    value = UrlCodec.decode(source.substring(pos, this.position - 1));
                }    
                else {
                    value = UrlCodec.decode(source.substring(pos, this.position));
                }
            }
        } 
        else if (foundSeparator) {
            // The name excludes the separator that ended the scan; "a,b" gives "a" then "b".
            name = source.substring(pos, this.position - 1).trim();
        }
        else {
            // No '=' or separator was found, so the name runs to the end of the source.
            name = source.substring(pos, this.position).trim();
        }
        return new Param(name, 
                         value);
    }
}
