/*
 * Item holding an optional string value and an active flag, notifying ItemListener2 listeners on
 * change; the value decides which CompletionListener getEffectiveSource returns. Setting a value
 * implies active, and any setActive call clears the value.
 */
package app.asset;

import java.util.List;

import javafx.scene.Node;

public class SettingItem implements Item {

	private ImageSource owner;
	private String name;
	private String tooltip;
	private String title;
	private CompletionListener source;
	private boolean active;
	// List<ItemListener2>
	private List listeners;
	private String value;

	public SettingItem(String name, CompletionListener source) {
		this(name, null, source);
	}

	/**
	 * Items built through this constructor or the two-argument one start active.
	 */
	public SettingItem(String name, String tooltip, CompletionListener source) {
		this(null, name, tooltip, source, true);
	}

	public SettingItem(String name, CompletionListener source, boolean active) {
		this(null, name, null, source, active);
	}

	public SettingItem(ImageSource owner, String name, String tooltip,
					CompletionListener source, boolean active) {
		this(owner, null, name, tooltip, source, active);
	}

	public SettingItem(ImageSource owner, String title, String name,
					String tooltip, CompletionListener source, boolean active) {
		this.owner = owner;
		this.title = title;
		this.name = name;
		this.tooltip = tooltip;
		this.source = source;
		this.active = active;
		this.listeners = null;
	}

	@Override
	public String getName() {
		return name;
	}

	public void activate() {
		setActive(true);
	}

	public void deactivate() {
		setActive(false);
	}

	public boolean hasValue() {
		if (value == null) {
			return false;
		}
		return true;
	}

	public String getValue() {
		return value;
	}

	/**
	 * A non-null value forces active and null forces inactive, without onActivate or onDeactivate
	 * events; only onValueChange is fired.
	 */
	public void setValue(String value) {
		this.value = value;
		if (value == null) {
			active = false;
		} else {
			active = true;
		}
		// fire onValueChange
		if (listeners != null) {
			for (ItemListener2 listener : (List<ItemListener2>) listeners) {
				listener.onValueChange();
			}
		}
	}

	public void setActive(boolean active) {
		// Any value is cleared first, even when the flag does not change: e.g. with value "x" and
		// active true, setActive(true) leaves the value null and fires one onValueChange but no
		// onActivate.
		if (value != null) {
			value = null;
			// fire onValueChange
			if (listeners != null) {
				for (ItemListener2 listener : (List<ItemListener2>) listeners) {
					listener.onValueChange();
				}
			}
		}

		// Activation events fire only when the flag actually changes.
		if (active != this.active) {
			this.active = active;
			if (listeners != null) {
				for (ItemListener2 listener : (List<ItemListener2>) listeners) {
					if (active) {
						listener.onActivate();
					} else {
						listener.onDeactivate();
					}
				}
			}

		}
	}

	/**
	 * The actual source is based on the value.
	 */
	public CompletionListener getEffectiveSource() {
		if (value == null) {
			return source;
		}
		// With a value, a NamedLookup source resolves the listener by that value; other sources go
		// through DisabledActions.
		if (source instanceof NamedLookup) {
			return ((NamedLookup) source).lookup(value);
		}
		return DisabledActions.disabledAction(source, value);
	}

	@Override
	public Node getNode() {
		return null;
	}

}
