package dev.jalravan.xaeroworldborder.client.map;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;

import xaero.map.element.MapElementReader;
import xaero.map.gui.IRightClickableElement;

/**
 * Tells Xaero's map element pipeline where each border segment sits and how large it is. The
 * render position is the segment's midpoint. Every render box and interaction box reaches 30000000
 * on each side of that point, whatever the segment length or zoom. Segments are never hidden here,
 * cannot be interacted with and offer no right-click options. The menu and filter names share one
 * label.
 */
final class WorldBorderElementReader extends MapElementReader<WorldBorderElement, WorldBorderRenderContext, WorldBorderElementRenderer> {
	@Override
	public boolean isHidden(WorldBorderElement element, WorldBorderRenderContext context) {
		// No segment is filtered out here; culling happens in the provider's begin.
		return false;
	}

	public boolean shouldScaleBoxWithOptionalScale() {
		return false;
	}

	@Override
	public double getRenderX(WorldBorderElement element, WorldBorderRenderContext context, float partialTicks) {
		// The renderer's drawSegment treats its partial position as the segment center and extends
		// outward by the half extents from it.
		return element.centerX();
	}

	@Override
	public double getRenderZ(WorldBorderElement element, WorldBorderRenderContext context, float partialTicks) {
		return element.centerZ();
	}

	@Override
	public boolean isInteractable(int location, WorldBorderElement element) {
		// Border lines are display-only.
		return false;
	}

	@Override
	public int getInteractionBoxLeft(WorldBorderElement element, WorldBorderRenderContext context, float partialTicks) {
		// The interaction boxes mirror the render box exactly.
		return getRenderBoxLeft(element, context, partialTicks);
	}

	@Override
	public int getInteractionBoxRight(WorldBorderElement element, WorldBorderRenderContext context, float partialTicks) {
		return getRenderBoxRight(element, context, partialTicks);
	}

	@Override
	public int getInteractionBoxTop(WorldBorderElement element, WorldBorderRenderContext context, float partialTicks) {
		return getRenderBoxTop(element, context, partialTicks);
	}

	@Override
	public int getInteractionBoxBottom(WorldBorderElement element, WorldBorderRenderContext context, float partialTicks) {
		return getRenderBoxBottom(element, context, partialTicks);
	}

	@Override
	public int getRenderBoxLeft(WorldBorderElement element, WorldBorderRenderContext context, float partialTicks) {
		// Left and top are the negatives of right and bottom, so the box is symmetric about the
		// render position.
		return -box(element.halfWidth(), context);
	}

	@Override
	public int getRenderBoxRight(WorldBorderElement element, WorldBorderRenderContext context, float partialTicks) {
		return box(element.halfWidth(), context);
	}

	@Override
	public int getRenderBoxTop(WorldBorderElement element, WorldBorderRenderContext context, float partialTicks) {
		return -box(element.halfHeight(), context);
	}

	@Override
	public int getRenderBoxBottom(WorldBorderElement element, WorldBorderRenderContext context, float partialTicks) {
		return box(element.halfHeight(), context);
	}

	@Override
	public int getLeftSideLength(WorldBorderElement element, Minecraft minecraft) {
		return 0;
	}

	@Override
	public String getMenuName(WorldBorderElement element) {
		return "World Border";
	}

	@Override
	public String getFilterName(WorldBorderElement element) {
		return "World Border";
	}

	@Override
	public int getMenuTextFillLeftPadding(WorldBorderElement element) {
		return 0;
	}

	@Override
	public int getRightClickTitleBackgroundColor(WorldBorderElement element) {
		return 0;
	}

	@Override
	public ArrayList getRightClickOptions(WorldBorderElement element, IRightClickableElement rightClickableElement) {
		// Returns a fresh empty list on each call; isRightClickValid also returns false.
		return new ArrayList();
	}

	@Override
	public boolean isRightClickValid(WorldBorderElement element) {
		return false;
	}

	// Fixed oversized box, independent of the segment length.
	private static int box(double halfLength, WorldBorderRenderContext context) {
		// Both parameters are ignored, so halfWidth and halfHeight have no effect on the box.
		return 30000000;
	}
}
