/*
 * Panel holding a typed value that starts at the default and is shown through the icon's
 * placeholder.
 */
package dr.dru.gui.component.panel;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.component.IconSlot;
import dr.dru.gui.component.icon.IIcon;

public class ValuePanel<T> extends UIPanel {
	public final T defaultValue;
	private T value;
	

	public ValuePanel(IIcon icon,T defaultValue) {
		this.icon = icon;
		this.defaultValue = defaultValue;
		this.value = defaultValue;
	}
		
	public void setValue(T value) {
		this.value = value;
		this.icon.setLocalHolder(value.toString());
	}
	
	public T getValue() {
		return value;
	}
	
	@Override
	public IIcon render(ActiveGUI gui, IconSlot slot) {
		IIcon i = super.render(gui, slot);		
		// Concatenation prints a null value as null, while setValue needs a non-null value for
		// toString.
		i.setLocalHolder(this.getValue() + "");
		return i;
	}

	@Override
	protected void onClone(UIPanel newI) {
	}
}
