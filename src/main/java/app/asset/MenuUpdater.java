/*
 * Result listener that builds the box's menu from the item group it receives; a null result leaves
 * any existing menu in place.
 */
package app.asset;

class MenuUpdater implements ResultListener {

    final MenuButtonBox box;

    MenuUpdater(final MenuButtonBox menubuttonbox) {
        super();
        box = menubuttonbox;
    }

    public void setMenu(final ItemGroup2 g) {
        if(g != null)
            box.menu = ContextMenus.createMenu(g);
    }

    @Override
    public void onResult(final Object obj) {
        setMenu((ItemGroup2)obj);
    }
}
