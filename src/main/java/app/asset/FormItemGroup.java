/*
 * A group of form items that can be nested and validated. It keeps items in order, gives each one
 * its form and parent, and works out validity, change and value state by scanning the items in
 * order and stopping at the first hit. Adds and removes are announced to listeners. Events from
 * nested groups and single items are forwarded up through GroupEventForwarder and
 * ItemEventForwarder, so a listener on the outer group also hears about changes further down.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class FormItemGroup implements ValidatedPanelListener {
    /**
     * Shared with every item: setForm and each add pass it down, and removeItem sets the removed
     * item's form to null.
     */
    private Form form=null;
	/**
	 * Read by getPath; set only through setParent.
	 */
	private FormItemGroup parent=null;
    /**
     * Insertion order is the order of every scan and of the indices sent to listeners.
     */
    private List items = new ArrayList(  );
    /**
     * Starts at 1; stored and returned without further use here.
     */
    private int level;
    /**
     * Created on the first addListener; while null, the fire methods do nothing.
     */
    private List listeners = null;
    /**
     * Created with capacity 2 on the first add; removing before any add does nothing.
     */
    private List validationListeners=null;

    public FormItemGroup() {
        level=1;
    }

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
        // Pushes the new form to every current item; items added later pick it up in addItem.
        for(FormItem item: (List<FormItem>) items) {
            item.setForm(form);
        }
    }

	public void setParent(FormItemGroup parent) {
		this.parent=parent;
	}

    /**
     * Returns null here, which makes getPath skip this level.
     */
    public String getLabel() {
        return null;
    }

	/**
	 * Joins labels from the top group down with "/", skipping null parts. Example: top label null,
	 * child "a", grandchild "b" gives "a/b" for the grandchild; all labels null gives null.
	 */
	public String getPath() {
	   if (parent==null) return getLabel();
	   String parentPath=parent.getPath();
       if (parentPath==null) return getLabel();
       if (getLabel()==null) return parentPath;
	   return  parentPath+"/"+getLabel();
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level=level;
	}

    /**
     * Returns the first invalid item's status, so later items are not checked; an empty group is
     * valid.
     */
    @Override
    public ServiceConfig checkValidity() {
        for(FormItem item: (List<FormItem>) items) {
            ServiceConfig status = item.checkValidity();
            if (!status.isValid()) return status;
        }
        return ValidationOk.DEFAULT;
    }

	public void refresh() {
        for(FormItem item: (List<FormItem>) items) {
            item.refresh();
        }
    }

    protected void reset() {
        for(FormItem item: (List<FormItem>) items) {
            item.reset();
        }
    }

    /**
     * Reports only the first disabled item that has an issue message; disabled items with a null
     * issue message are passed over.
     */
    public String getIssueMessage() {
        // Validity is checked again here, so the text reflects the current state. Example: tooltip
        // "Port" and message "must be numeric" give "Port is invalid: must be numeric"; if nothing
        // matches, null is returned.
        for (int i=0; i<items.size(); i++) {
            FormItem item=(FormItem) items.get( i );
            ServiceConfig config = item.checkValidity();
            if ( !config.isValid() ) {
                String issueMessage=item.getIssueMessage();
                if (issueMessage!=null) return item.getTooltip()+" is invalid: "+issueMessage;
            }
        }
        return null;
    }

    /**
     * True once any item has a value; an empty group returns false.
     */
    public boolean hasValue() {
        for(FormItem item: (List<FormItem>) items) {
            if (item.hasValue()) return true;
        }
        return false;
    }

    /**
     * True once any item has a default value; an empty group returns false.
     */
    public boolean hasDefaultValue() {
        for(FormItem item: (List<FormItem>) items) {
            boolean hasDefault=item.hasDefaultValue();
            if (hasDefault) return true;
        }
        return false;
    }

    public int getItemCount() {
        return items.size();
    }

    public List getItems() {
        return items;
    }

    /**
     * Matches the name against each item's hint, not its label; the first equal hint wins and null
     * means no match.
     */
    public FormItem getItemByName (String name) {
        for( int i=0; i<items.size(); i++) {
            FormItem item=(FormItem) items.get( i );
            if (item.getHint().equals( name )) {
                return item;
            }
        }
        return null;
    }

    /**
     * Matches items by label through ValueUtil.equal and returns every match in group order from
     * CollectionUtils3.filter.
     */
    public List findItemsByTitle(final String title) {
        class ItemTitleFilter extends Matcher2 {
        	public boolean matchesTitle(FormItem item) {
        		return ValueUtil.equal(item.getLabel(),title);
        	}
            @Override
            public boolean matches(Object object) {
                FormItem item=(FormItem) object;
                return matchesTitle(item);
            }
        }

        return CollectionUtils3.filter( items, new ItemTitleFilter( ) );
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice.
     */
    public void addListener(FormGroupListener listener) {
        if (listeners==null) {
            listeners = new Vector(  );
        }
        listeners.add( listener );
    }

    /**
     * Same as addItem with resize set to true.
     */
    public void addItem(FormItem item) {
        addItem(item,true);
    }

    /**
     * Wraps the arguments in a FieldDescriptor, appends the new FormField through addItem and
     * returns it for further setup.
     */
    public FormField addNewItem(String fieldName,DataType dataType,String hint,String label,int copyCount,int newLineAfter) {
        FormField field=new FormField(new FieldDescriptor(fieldName,dataType,hint,label,copyCount,newLineAfter));
        addItem(field);
        return field;
    }

    /**
     * The item gets its form and parent before it is listed, and listeners hear of it only after
     * its forwarder is attached. The index sent is size-1, the last position.
     */
    public void addItem(FormItem item,boolean resize) {
	    item.setForm(form);
        item.setParent(this);
        items.add( item );
        attachListener(item);
        fireItemAdded(this,item,items.size()-1,resize);
    }

    /**
     * A null previous appends. A previous not in the list gives indexOf -1 plus 1, which is 0, so
     * the item goes first.
     */
    public void insertItemAfter(FormItem item,FormItem previous) {
        insertItemAt(item,previous==null ? items.size() : items.indexOf(previous)+1,true);
    }

    private void insertItemAt(FormItem item,int index,boolean resize) {
        item.setForm(form);
        // An index of -1 means append, and the event then carries the real end index.
        if (index==-1) {
            index = items.size();
            items.add( item );
        }
        else {
            items.add( index, item );
        }
        attachListener(item);
        fireItemAdded(this,item,index,resize);
    }

    public void removeItem(FormItem item) {
        removeItem( item, true );
    }

    /**
     * An item not in the list is ignored. Otherwise the item loses its form, is removed and
     * released, and only then announced with the index it had.
     */
    public void removeItem(FormItem item,boolean resize) {
        int i=items.indexOf( item );
        if (i!=-1) {
            item.setForm((Form) null);
            items.remove(i);
            item.release();
            fireItemRemoved(this, item, i, resize );
        }
    }

    /**
     * Package-private so forwarders can fire events again with the original sender, which may be a
     * nested group rather than this one.
     */
    void fireItemAdded(FormItemGroup sender, FormItem item, int index,boolean resize ) {
        if (listeners!=null) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                FormGroupListener listener = (FormGroupListener) iterator.next();
                listener.onItemAdded( sender, item, index, resize );
            }
        }
    }

    void fireItemRemoved(FormItemGroup sender, FormItem item, int index,boolean resize ) {
        if (listeners!=null) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                FormGroupListener listener = (FormGroupListener) iterator.next();
                listener.onItemRemoved( sender, item, index, resize );
            }
        }
    }

    void fireItemChanged(FormItemGroup sender, FormItem item) {
        if (listeners!=null) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                FormGroupListener listener = (FormGroupListener) iterator.next();
                listener.onItemChanged(sender,item );
            }
        }
    }

    void fireItemPropertyChanged(FormItemGroup sender, FormItem item,Property property) {
        if (listeners!=null) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                FormGroupListener listener = (FormGroupListener) iterator.next();
                listener.onItemPropertyChanged(sender,item,property);
            }
        }
    }

    @Override
    public boolean isChanged() {
        if (items==null) return false;

        for (Iterator iterator=items.iterator(); iterator.hasNext(); ) {
            FormItem item=(FormItem)iterator.next();
            if (item.isChanged()) return true;
        }
        return false;
    }

	@Override
	public void addValidationListener(Callback4 listener) {
        if (validationListeners ==null) this.validationListeners = new Vector( 2 );
        validationListeners.add(listener);
	}

    @Override
    public void removeValidationListener(Callback4 listener) {
        if (validationListeners ==null) return;
        validationListeners.remove(listener);
    }

    /**
     * Hands the action to each item in order; any traversal below an item depends on that item's
     * accept.
     */
    public void accept(FormItemAction action) {
        for (Iterator iterator=items.iterator(); iterator.hasNext(); ) {
            FormItem item=(FormItem)iterator.next();
            item.accept(action);
        }
    }

    /**
     * Each item writes itself to the writer, and the filter is passed along unchanged.
     */
    public void writeTo(ArgWriter2 writer,Matcher2 filter) {
        for (Iterator iterator=items.iterator(); iterator.hasNext(); ) {
            FormItem item=(FormItem)iterator.next();
            item.writeTo(writer,filter);
        }
    }

    /**
     * Nested groups get a group forwarder so all four event kinds pass upward; plain items get an
     * item forwarder that reports their events with this group as sender.
     */
    private void attachListener(FormItem item) {
        if (item instanceof FormItemGroup) {
            final FormItemGroup group = (FormItemGroup) item;
            group.addListener(new GroupEventForwarder(this));
        } else {
            item.addItemListener(new ItemEventForwarder(this));
        }
    }

}
