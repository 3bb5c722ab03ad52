/*
 * Makes search editors: filters schema nodes, reports supported type names and builds views.
 */
package app.asset;

public interface SearchViewFactory {

    public abstract NodeFilter getFilter();

    public abstract boolean isSupported(String typeName);

    public abstract SearchFieldView createView(ElementDefinition node, Object criterion);

}
