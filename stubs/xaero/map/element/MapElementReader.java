// Stand-in for Xaero's World Map's xaero.map.element.MapElementReader: tells the map where and how an element shows.
package xaero.map.element;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;

import xaero.map.gui.IRightClickableElement;

public abstract class MapElementReader<E, C, R extends MapElementRenderer<E, C, R>> {
	public abstract boolean isHidden(E element, C context);

	public abstract double getRenderX(E element, C context, float partialTicks);

	public abstract double getRenderZ(E element, C context, float partialTicks);

	public abstract boolean isInteractable(int location, E element);

	public abstract int getInteractionBoxLeft(E element, C context, float partialTicks);

	public abstract int getInteractionBoxRight(E element, C context, float partialTicks);

	public abstract int getInteractionBoxTop(E element, C context, float partialTicks);

	public abstract int getInteractionBoxBottom(E element, C context, float partialTicks);

	public abstract int getRenderBoxLeft(E element, C context, float partialTicks);

	public abstract int getRenderBoxRight(E element, C context, float partialTicks);

	public abstract int getRenderBoxTop(E element, C context, float partialTicks);

	public abstract int getRenderBoxBottom(E element, C context, float partialTicks);

	public abstract int getLeftSideLength(E element, Minecraft minecraft);

	public abstract String getMenuName(E element);

	public abstract String getFilterName(E element);

	public abstract int getMenuTextFillLeftPadding(E element);

	public abstract int getRightClickTitleBackgroundColor(E element);

	public abstract ArrayList getRightClickOptions(E element, IRightClickableElement rightClickableElement);

	public abstract boolean isRightClickValid(E element);
}
