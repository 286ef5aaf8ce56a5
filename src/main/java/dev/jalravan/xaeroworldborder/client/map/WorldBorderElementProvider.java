package dev.jalravan.xaeroworldborder.client.map;

import dev.jalravan.xaeroworldborder.WorldBorderSnapshot;
import dev.jalravan.xaeroworldborder.client.ClientWorldBorderCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import xaero.map.element.MapElementRenderProvider;

/**
 * Supplies Xaero's element pipeline with the border edges that fall near the current map view.
 * begin picks a snapshot for the context's dimension and builds a world-space window from the
 * screen size, scale and camera. It keeps only the edge segments that cross that window, each
 * clipped to it. hasNext and getNext then walk that list through the context's iterator, and end
 * resets the list to empty. begin must run first, because the other two read context.elements.
 */
final class WorldBorderElementProvider extends MapElementRenderProvider<WorldBorderElement, WorldBorderRenderContext> {
	// Extra culling margin around the visible area, in multiples of the larger screen dimension.
	private static final double SCREEN_MARGIN_MULTIPLIER = 1.0D;

	@Override
	public void begin(int location, WorldBorderRenderContext context) {
		// Segments are only supplied for render location 3.
		if (location != 3 || context.mapDimension == null) {
			context.setElements(Collections.emptyList());
			return;
		}
		WorldBorderSnapshot border = getBorder(context.mapDimension);
		if (border == null || !border.visible()) {
			context.setElements(Collections.emptyList());
			return;
		}

		// Convert the screen extent into world coordinates to cull segments outside the view.
		double coordinateScale = Math.max(context.backgroundCoordinateScale, 1.0E-6D);
		// The 1.0E-6 floors keep a zero scale from dividing by zero. Example: width 800, height
		// 600, coordinate scale 1 and map scale 2 give half-width 200, half-height 150 and margin
		// 400. With the camera at 0,0 the window is x −600..600 and z −550..550, so a border from
		// −1000 to 1000 yields no segments.
		double halfWidth = context.screenWidth * 0.5D * coordinateScale / Math.max(context.scale, 1.0E-6D);
		double halfHeight = context.screenHeight * 0.5D * coordinateScale / Math.max(context.scale, 1.0E-6D);
		double margin = Math.max(context.screenWidth, context.screenHeight) * SCREEN_MARGIN_MULTIPLIER
				* coordinateScale / Math.max(context.scale, 1.0E-6D);
		double left = context.cameraX - halfWidth - margin;
		double right = context.cameraX + halfWidth + margin;
		double top = context.cameraZ - halfHeight - margin;
		double bottom = context.cameraZ + halfHeight + margin;

		List<WorldBorderElement> visibleSegments = new ArrayList<>(4);
		addVertical(visibleSegments, border.minX(), border.minZ(), border.maxZ(), left, right, top, bottom);
		addVertical(visibleSegments, border.maxX(), border.minZ(), border.maxZ(), left, right, top, bottom);
		addHorizontal(visibleSegments, border.minZ(), border.minX(), border.maxX(), left, right, top, bottom);
		addHorizontal(visibleSegments, border.maxZ(), border.minX(), border.maxX(), left, right, top, bottom);
		context.setElements(visibleSegments);
	}

	@Override
	public boolean hasNext(int location, WorldBorderRenderContext context) {
		// Reads the iterator that setElements installed in begin.
		return context.elements.hasNext();
	}

	@Override
	public WorldBorderElement getNext(int location, WorldBorderRenderContext context) {
		return context.elements.next();
	}

	@Override
	public void end(int location, WorldBorderRenderContext context) {
		// Release the culled list once iteration is done.
		context.setElements(Collections.emptyList());
	}

	private static WorldBorderSnapshot getBorder(ResourceKey<Level> dimension) {
		// Same lookup order as the screen overlay: the cached server snapshot first, then the
		// local level's border only for its own dimension, otherwise null.
		WorldBorderSnapshot serverSnapshot = ClientWorldBorderCache.get(dimension);
		if (serverSnapshot != null) {
			return serverSnapshot;
		}
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ != null && dimension.equals(minecraft.f_91073_.m_46472_())) {
			return WorldBorderSnapshot.from(minecraft.f_91073_.m_6857_());
		}
		return null;
	}

	private static void addVertical(List<WorldBorderElement> elements, double x, double minZ, double maxZ,
									double left, double right, double top, double bottom) {
		// A vertical edge outside the window's x range is dropped. Otherwise its z span is clipped
		// to the window, and the edge is dropped if nothing remains.
		if (x < left || x > right) {
			return;
		}
		double clippedMinZ = Math.max(minZ, top);
		double clippedMaxZ = Math.min(maxZ, bottom);
		if (clippedMaxZ > clippedMinZ) {
			elements.add(new WorldBorderElement(x, clippedMinZ, x, clippedMaxZ));
		}
	}

	private static void addHorizontal(List<WorldBorderElement> elements, double z, double minX, double maxX,
									  double left, double right, double top, double bottom) {
		// Mirror of addVertical with the axes swapped.
		if (z < top || z > bottom) {
			return;
		}
		double clippedMinX = Math.max(minX, left);
		double clippedMaxX = Math.min(maxX, right);
		if (clippedMaxX > clippedMinX) {
			elements.add(new WorldBorderElement(clippedMinX, z, clippedMaxX, z));
		}
	}
}
