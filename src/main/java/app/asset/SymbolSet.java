/*
 * Holds an ordered list of Symbol objects, read from XML, and resolves text or tokens against
 * their values. A lookup gives the text itself for a symbol without a range, a Range2 named by the
 * symbol for one with a range, and null when no symbol has that value. The other methods list the
 * values, find a symbol by range bounds, compare sets, and format the values as bracketed text for
 * messages.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SymbolSet {
    /**
     * The list passed to the constructor is kept as given; it is expected to hold only Symbol
     * objects.
     */
    private List symbols;

    public SymbolSet(List symbols) {
        this.symbols = symbols;
    }

    public Object lookup(Token3 token) {
        if (token == null) {
            return null;
        } else {
            // A token is looked up by its toString text.
            return this.lookup(token.toString());
        }
    }

    public Object lookup(String s) {
        Iterator it = this.symbols.iterator();
        while (it.hasNext()) {
            Symbol sym = (Symbol) it.next();
            // The first symbol with that value wins; a symbol with a null value throws
            // NullPointerException here.
            if (sym.getValue().equals(s)) {
                Range2 r = sym.toRange(s);
                if (r == null) {
                    return s;
                } else {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * True when the text is the value of one of the symbols.
     */
    public boolean contains(String s) {
        return this.lookup(s) != null;
    }

    /**
     * Looks up the given symbol by its value, when this set holds it; else null.
     */
    public Object resolveSymbol(Symbol symbol) {
        // List.contains uses Symbol.equals, so a separate symbol object with equal fields also
        // counts as held.
        if (symbol == null || !this.symbols.contains(symbol)) {
            return null;
        }
        return this.lookup(symbol.getValue());
    }

    /**
     * The values of the symbols, in their order.
     */
    public List names() {
        List names = new ArrayList(this.symbols.size());
        Iterator it = this.symbols.iterator();
        while (it.hasNext()) {
            names.add(((Symbol) it.next()).getValue());
        }
        return names;
    }

    /**
     * Returns the value of the first symbol whose range has the bounds of the given range, or null
     * when there is none.
     */
    public String nameOf(Range range) {
        Iterator it = this.symbols.iterator();
        while (it.hasNext()) {
            Symbol sym = (Symbol) it.next();
            // The bounds are compared one by one rather than with Range2.equals, so names and
            // wildcards play no part.
            Range2 r = sym.toRange(sym.getValue());
            if (r != null
                    && ValueUtil.equal(r.getLower(), range.getLower())
                    && r.isLowerInclusive() == range.isLowerInclusive()
                    && ValueUtil.equal(r.getUpper(), range.getUpper())
                    && r.isUpperInclusive() == range.isUpperInclusive()) {
                return sym.getValue();
            }
        }
        return null;
    }

    /**
     * True when both are null, or both hold equal symbols in the same order.
     */
    public static boolean sameSymbols(SymbolSet a, SymbolSet b) {
        if (a == null || b == null) {
            return a == b;
        }
        return ValueUtil.equal(a.symbols, b.symbols);
    }

    public static SymbolSet parse(XmlElement ye, DataType dt) {
        // A null element, or one with no symbol list, gives null rather than an empty set.
        if (ye == null) {
            return null;
        }
        List ys = ye.selectList("symbol");
        if (ys == null) {
            return null;
        }
        List symbols = new ArrayList(ys.size());
        Iterator it = ys.iterator();
        while (it.hasNext()) {
            XmlElement xe = (XmlElement) it.next();
            String v = xe.selectText("value");
            String d = xe.selectText("description");
            XmlElement ce = xe.findElement("range");
            // Each range is parsed with the same data type, so all symbol bounds share one value
            // type.
            BoundedRange r = (ce == null) ? null : BoundedRange.parseRange(ce,
                    dt);

            symbols.add(new Symbol(v, d, r));
        }
        return new SymbolSet(symbols);
    }

    /**
     * For example, the values a and b give "[a, b]", and an empty list gives "[]".
     */
    public String toValueList() {
        if (this.symbols == null) {
            return null;
        }
        String t = "[";
        for (int i = 0; i < this.symbols.size(); i++) {
            if (i > 0) {
                t += ", ";
            }
            t += ((Symbol) this.symbols.get(i)).getValue();
        }
        t += "]";
        return t;
    }

    /**
     * For a non-empty list this gives the same text as toValueList, e.g. "[a, b]".
     */
    public String joinSymbols() {
        if (this.symbols == null) {
            return null;
        }
        String t = null;
        Iterator it = this.symbols.iterator();
        while (it.hasNext()) {
            Symbol sym = (Symbol) it.next();
            if (t == null) {
                t = "[";
            } else {
                t += ", ";
            }
            t += sym.getValue();
        }
        t += "]";
        return t;
    }

    /**
     * For example, "x" with the values a and b gives "x or [a, b]"; a null set leaves the existing
     * text unchanged.
     */
    public static String appendSymbols(String existing, SymbolSet symbols) {
        if (symbols != null) {
            String s = symbols.joinSymbols();
            if (s != null) {
                if (existing == null) {
                    existing = s;
                } else {
                    existing += " or " + s;
                }
            }
        }
        return existing;
    }

}
