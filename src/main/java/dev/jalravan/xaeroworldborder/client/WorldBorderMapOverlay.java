/*
 * Draws the world border as a rectangle outline over Xaero's full map screen after that screen
 * finishes rendering. On construction it looks up four private GuiMap fields by reflection. Each
 * frame it reads the viewed dimension and picks a snapshot from the server cache or the local
 * level. It then reads the camera position and scale to project the border's corners to screen
 * pixels. On every edge a dark shadow stroke goes under a thinner red stroke, with the edges
 * clipped to the window. Reflection or cast failures during a frame are logged, and that frame's
 * overlay is skipped.
 */
package dev.jalravan.xaeroworldborder.client;

import dev.jalravan.xaeroworldborder.WorldBorderSnapshot;
import dev.jalravan.xaeroworldborder.XaeroWorldBorder;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import xaero.map.gui.GuiMap;

@OnlyIn(Dist.CLIENT)
public final class WorldBorderMapOverlay {
	private static final int BORDER_COLOR = 0xD0FF3030;
	private static final int SHADOW_COLOR = 0x90000000;
	private static final int LINE_THICKNESS = 2;

	/**
	 * If a field is missing, field throws IllegalStateException, so constructing this overlay
	 * fails.
	 */
	private final Field cameraX = field("cameraX");
	private final Field cameraZ = field("cameraZ");
	private final Field scale = field("scale");
	private final Field lastViewedDimensionId = field("lastViewedDimensionId");

	@SubscribeEvent
	public void onScreenRenderPost(ScreenEvent.Render.Post event) {
		if (!(event.getScreen() instanceof GuiMap map)) {
			return;
		}
		Minecraft minecraft = Minecraft.m_91087_();
		// Without f_91073_ there is neither a fallback border nor a fallback dimension key, so
		// nothing is drawn.
		if (minecraft.f_91073_ == null) {
			return;
		}
		try {
			ResourceKey<Level> viewedDimension = getViewedDimension(map);
			WorldBorderSnapshot snapshot = getBorderFor(minecraft, viewedDimension);
			// visible() is false only when both spans reach the vanilla maximum, so the default
			// unlimited border is not outlined.
			if (snapshot == null || !snapshot.visible()) {
				return;
			}
			renderBorder(event.getGuiGraphics(), map, snapshot);
		} catch (ReflectiveOperationException | ClassCastException exception) {
			XaeroWorldBorder.LOGGER.warn("Failed to render Xaero world border overlay", exception);
		}
	}

	private static WorldBorderSnapshot getBorderFor(Minecraft minecraft, ResourceKey<Level> viewedDimension) {
		// A null viewed dimension falls back to the key from f_91073_. A cached server snapshot
		// wins; otherwise the local border is used only when the wanted key matches f_91073_'s
		// own, and anything else returns null, which skips drawing.
		ResourceKey<Level> dimension = viewedDimension == null ? minecraft.f_91073_.m_46472_() : viewedDimension;
		WorldBorderSnapshot serverSnapshot = ClientWorldBorderCache.get(dimension);
		if (serverSnapshot != null) {
			return serverSnapshot;
		}
		if (dimension.equals(minecraft.f_91073_.m_46472_())) {
			return WorldBorderSnapshot.from(minecraft.f_91073_.m_6857_());
		}
		return null;
	}

	private void renderBorder(GuiGraphics graphics, GuiMap map, WorldBorderSnapshot border) throws ReflectiveOperationException {
		double cameraXValue = cameraX.getDouble(map);
		double cameraZValue = cameraZ.getDouble(map);
		double scaleValue = scale.getDouble(map);
		int width = Minecraft.m_91087_().m_91268_().m_85445_();
		int height = Minecraft.m_91087_().m_91268_().m_85446_();
		int centerX = width / 2;
		int centerY = height / 2;

		// The screen's vertical axis carries world Z. Example: center 400, border minX 100,
		// cameraX 50 and scale 2 give 400 + 50 × 2 = 500.
		int minX = worldToScreen(border.minX(), cameraXValue, scaleValue, centerX);
		int maxX = worldToScreen(border.maxX(), cameraXValue, scaleValue, centerX);
		int minZ = worldToScreen(border.minZ(), cameraZValue, scaleValue, centerY);
		int maxZ = worldToScreen(border.maxZ(), cameraZValue, scaleValue, centerY);
		int left = Math.min(minX, maxX);
		int right = Math.max(minX, maxX);
		int top = Math.min(minZ, maxZ);
		int bottom = Math.max(minZ, maxZ);
		// The frame is skipped when the whole rectangle lies off screen.
		if (right < 0 || left > width || bottom < 0 || top > height) {
			return;
		}
		// The edge spans are clamped to the window, but the edge positions stay unclamped so the
		// line helpers can drop edges beyond the screen.
		int clippedLeft = clamp(left, 0, width);
		int clippedRight = clamp(right, 0, width);
		int clippedTop = clamp(top, 0, height);
		int clippedBottom = clamp(bottom, 0, height);

		graphics.m_280168_().m_85836_();
		// The 4-pixel shadows are drawn first so the 2-pixel border strokes land on top of them.
		drawVerticalLine(graphics, left, clippedTop, clippedBottom, LINE_THICKNESS + 2, SHADOW_COLOR, width);
		drawVerticalLine(graphics, right, clippedTop, clippedBottom, LINE_THICKNESS + 2, SHADOW_COLOR, width);
		drawHorizontalLine(graphics, top, clippedLeft, clippedRight, LINE_THICKNESS + 2, SHADOW_COLOR, height);
		drawHorizontalLine(graphics, bottom, clippedLeft, clippedRight, LINE_THICKNESS + 2, SHADOW_COLOR, height);
		drawVerticalLine(graphics, left, clippedTop, clippedBottom, LINE_THICKNESS, BORDER_COLOR, width);
		drawVerticalLine(graphics, right, clippedTop, clippedBottom, LINE_THICKNESS, BORDER_COLOR, width);
		drawHorizontalLine(graphics, top, clippedLeft, clippedRight, LINE_THICKNESS, BORDER_COLOR, height);
		drawHorizontalLine(graphics, bottom, clippedLeft, clippedRight, LINE_THICKNESS, BORDER_COLOR, height);
		graphics.m_280168_().m_85849_();
	}

	private ResourceKey<Level> getViewedDimension(GuiMap map) throws IllegalAccessException {
		// The cast to ResourceKey is checked at runtime, so a field holding another type throws
		// ClassCastException, which onScreenRenderPost catches.
		return (ResourceKey<Level>) lastViewedDimensionId.get(map);
	}

	private static int worldToScreen(double worldCoordinate, double cameraCoordinate, double scale, int center) {
		return (int) Math.round(center + (worldCoordinate - cameraCoordinate) * scale);
	}

	private static void drawVerticalLine(GuiGraphics graphics, int x, int top, int bottom, int thickness, int color, int width) {
		// An edge more than one thickness outside the window, or with no length left after
		// clipping, is skipped.
		if (x < -thickness || x > width + thickness || bottom <= top) {
			return;
		}
		// The stroke is centered on x: thickness 4 gives half 2, which fills x − 2 to x + 2.
		int half = thickness / 2;
		graphics.m_280509_(x - half, top, x - half + thickness, bottom, color);
	}

	private static void drawHorizontalLine(GuiGraphics graphics, int y, int left, int right, int thickness, int color, int height) {
		if (y < -thickness || y > height + thickness || right <= left) {
			return;
		}
		int half = thickness / 2;
		graphics.m_280509_(left, y - half, right, y - half + thickness, color);
	}

	private static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	private static Field field(String name) {
		try {
			Field field = GuiMap.class.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException exception) {
			throw new IllegalStateException("Xaero's World Map field is missing: " + name, exception);
		}
	}

}
