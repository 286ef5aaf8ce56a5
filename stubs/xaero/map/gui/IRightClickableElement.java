// Stand-in for Xaero's World Map's xaero.map.gui.IRightClickableElement.
package xaero.map.gui;

public interface IRightClickableElement {
}
