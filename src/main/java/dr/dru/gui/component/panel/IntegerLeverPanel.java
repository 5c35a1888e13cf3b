/*
 * Integer lever: each click steps a bounded integer value up or down, clamps it to min and max,
 * reports the result to an optional callback and redraws the clicked slot. Constructors chain down
 * to the five-argument one, defaulting the range to 0 to 100 and the shift step to 10.
 */
package dr.dru.gui.component.panel;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.component.IconSlot;
import dr.dru.gui.component.icon.IIcon;

import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class IntegerLeverPanel extends ValuePanel<Integer> {
	public static enum LeverDirection {
		Left,
		Right
		;
	}
	
	public LeverDirection direction = LeverDirection.Right;
	public int shiftAmplifier = 10;
	public int min , max; 
	//Right click raises and left click lowers the value (reversed for Left direction); shift click multiplies the step by shiftAmplifier
	Consumer<Integer> onChanged;
	
	
	public IntegerLeverPanel(IIcon icon, int defaultValue,int min ,int max , int shiftAmplifier) {
		super(icon, defaultValue);
		this.min = min;
		this.max = max;
		this.shiftAmplifier = shiftAmplifier; 
	}
	
	public IntegerLeverPanel(IIcon icon, int defaultValue,int min ,int max) {
		this(icon,defaultValue,min,max,10);
	}
	
	public IntegerLeverPanel(IIcon icon, int defaultValue) {
		this(icon,defaultValue,0,100);
	}
	
	public IntegerLeverPanel(IIcon icon, int defaultValue,int min ,int max , int shiftAmplifier, Consumer<Integer> onChanged) {
		this(icon,defaultValue,min,max,shiftAmplifier);
		this.onChanged = onChanged;
	}
	public IntegerLeverPanel(IIcon icon, int defaultValue,int min ,int max , Consumer<Integer> onChanged) {
		this(icon,defaultValue,min,max,10,onChanged);
	}
	public IntegerLeverPanel(IIcon icon, int defaultValue,Consumer<Integer> onChanged) {
		this(icon,defaultValue,0,100,onChanged);
	}	
	
	
	
	
	@Override
	public void onClick(ActiveGUI g, InventoryClickEvent e, IconSlot slot) {
		super.onClick(g, e, slot);
		// Example: with direction Right, a shift click gives a step of 10, and a left click then
		// makes it -10. With direction Left, a plain right click gives -1.
		int next = (direction == LeverDirection.Right ? 1 : -1 ) * (e.getClick().isShiftClick() ? shiftAmplifier : 1);
		if (e.getClick().isRightClick()) {
			next *= 1;
		}
		else if (e.getClick().isLeftClick()) {
			next *= -1;
		}
		else {
			// Clicks that are neither left nor right change nothing, though super.onClick has
			// already cancelled the event.
			return;
		}
		
		// The sum is stored before clamping, so setValue briefly holds an out-of-range value;
		// onChanged only sees the clamped one.
		setValue(getValue() + next);
		if (getValue() < min) {
			setValue(min);
		}
		else if (getValue() > max) {
			setValue(max);
		}
		if (onChanged != null) {
			onChanged.accept(getValue());
		}
		g.render((Player)e.getWhoClicked(), slot);
	}

	@Override
	protected void onClone(UIPanel newI) {
		// Other fields are already copied by Object.clone, and onChanged is shared with the copy.
		IntegerLeverPanel p = (IntegerLeverPanel)newI;
		p.direction = direction;
	}
	
}
