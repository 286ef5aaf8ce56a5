/*
 * Draws border segments as filled rectangles inside Xaero's map element rendering. The private
 * constructor binds one shared render context to the provider, which chooses segments, and the
 * reader, which positions them; create is the only way to get an instance. preRender copies the
 * viewed dimension, camera position, scale, coordinate scale and window size into that context.
 * The provider's begin reads those fields to choose and clip segments, so preRender must run
 * before begin. For each segment, renderElement paints a 4-pixel dark shadow and then a 2-pixel
 * red line over it, both sized from the segment's half extents times the map scale.
 */
package dev.jalravan.xaeroworldborder.client.map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xaero.map.element.MapElementRenderer;
import xaero.map.element.render.ElementRenderInfo;
import xaero.map.graphics.renderer.multitexture.MultiTextureRenderTypeRendererProvider;

@OnlyIn(Dist.CLIENT)
public final class WorldBorderElementRenderer extends MapElementRenderer<WorldBorderElement, WorldBorderRenderContext, WorldBorderElementRenderer> {
	private static final int BORDER_COLOR = 0xD0FF3030;
	private static final int SHADOW_COLOR = 0x90000000;

	private WorldBorderElementRenderer() {
		super(new WorldBorderRenderContext(), new WorldBorderElementProvider(), new WorldBorderElementReader());
	}

	public static WorldBorderElementRenderer create() {
		return new WorldBorderElementRenderer();
	}

	public void preRender(ElementRenderInfo info, MultiBufferSource.BufferSource bufferSource,
						  MultiTextureRenderTypeRendererProvider rendererProvider, boolean hovered) {
		WorldBorderRenderContext context = getContext();
		// These fields are refreshed on every call, so begin culls against the current view rather
		// than the previous one.
		context.mapDimension = info.mapDimension;
		context.cameraX = info.renderPos.f_82479_;
		context.cameraZ = info.renderPos.f_82481_;
		context.scale = info.scale;
		context.backgroundCoordinateScale = info.backgroundCoordinateScale;
		// The window size is read from Minecraft directly rather than from info.
		context.screenWidth = Minecraft.m_91087_().m_91268_().m_85445_();
		context.screenHeight = Minecraft.m_91087_().m_91268_().m_85446_();
	}

	/**
	 * There is no state to restore here; this hook and the two below do nothing, because all
	 * drawing happens in renderElement.
	 */
	public void postRender(ElementRenderInfo info, MultiBufferSource.BufferSource bufferSource,
						   MultiTextureRenderTypeRendererProvider rendererProvider, boolean hovered) {
	}

	public void beforeRender(int location, Minecraft minecraft, GuiGraphics graphics, double renderX, double renderZ,
							 double mouseX, double mouseZ, float brightness, double scale, double screenSizeBasedScale,
							 TextureManager textureManager, Font font, MultiBufferSource.BufferSource bufferSource,
							 MultiTextureRenderTypeRendererProvider rendererProvider, boolean hovered) {
	}

	public void afterRender(int location, Minecraft minecraft, GuiGraphics graphics, double renderX, double renderZ,
							double mouseX, double mouseZ, float brightness, double scale, double screenSizeBasedScale,
							TextureManager textureManager, Font font, MultiBufferSource.BufferSource bufferSource,
							MultiTextureRenderTypeRendererProvider rendererProvider, boolean hovered) {
	}

	/**
	 * Nothing needs preparing per element; renderElement does all the drawing.
	 */
	@Override
	public void renderElementPre(int location, WorldBorderElement element, boolean hovered, Minecraft minecraft,
								 GuiGraphics graphics, double renderX, double renderZ, double mouseX, double mouseZ,
								 float brightness, double scale, double screenSizeBasedScale, TextureManager textureManager,
								 Font font, MultiBufferSource.BufferSource bufferSource,
								 MultiTextureRenderTypeRendererProvider rendererProvider, float partialTicks,
								 double partialX, double partialZ, boolean cave, float cameraAngle) {
	}

	@Override
	public boolean renderElement(int location, WorldBorderElement element, boolean hovered, Minecraft minecraft,
								 GuiGraphics graphics, double renderX, double renderZ, double mouseX, double mouseZ,
								 float brightness, double scale, double screenSizeBasedScale, TextureManager textureManager,
								 Font font, MultiBufferSource.BufferSource bufferSource,
								 MultiTextureRenderTypeRendererProvider rendererProvider, int elementIndex, double depth,
								 float pixelScale, double partialX, double partialZ, boolean cave, float partialTicks) {
		// The shadow is drawn first and the narrower border on top, so 1 pixel of shadow shows on
		// each side: half-thickness 2 against 1.
		drawSegment(graphics, element, partialX, partialZ, 4.0D, SHADOW_COLOR);
		drawSegment(graphics, element, partialX, partialZ, 2.0D, BORDER_COLOR);
		return true;
	}

	public boolean shouldRender(int location, boolean hovered) {
		// Only drawn at render location 3, and not while hovered.
		return location == 3 && !hovered;
	}

	public int getOrder() {
		return 150;
	}

	public boolean shouldBeDimScaled() {
		return false;
	}

	private void drawSegment(GuiGraphics graphics, WorldBorderElement element, double partialX, double partialZ, double screenThickness, int color) {
		WorldBorderRenderContext context = getContext();
		// The 1.0E-6 floor means a zero scale shrinks the extents to almost nothing, leaving only
		// the thickness.
		double mapScale = Math.max(context.scale, 1.0E-6D);
		double halfWidth = element.halfWidth() * mapScale;
		double halfHeight = element.halfHeight() * mapScale;
		// Thickness is in screen pixels, so lines keep their width at every zoom.
		double halfThickness = screenThickness * 0.5D;
		// Example: a horizontal segment 100 long at partialX 10, partialZ 5, scale 0.5, thickness
		// 2. This gives halfWidth 25, halfHeight 0 and halfThickness 1, so the rectangle spans x
		// -16 to 36 and z 4 to 6.
		int left = floor(partialX - halfWidth - halfThickness);
		int right = ceil(partialX + halfWidth + halfThickness);
		int top = floor(partialZ - halfHeight - halfThickness);
		int bottom = ceil(partialZ + halfHeight + halfThickness);
		// When an extent rounds to nothing, for example when both ends saturate at the int limit,
		// the rectangle is widened to one pixel.
		if (right <= left) {
			right = left + 1;
		}
		if (bottom <= top) {
			bottom = top + 1;
		}
		graphics.m_280509_(left, top, right, bottom, color);
	}

	private static int floor(double value) {
		// Java's narrowing cast saturates at the int limits and turns NaN into 0, so huge
		// coordinates clamp instead of wrapping.
		return (int) Math.floor(value);
	}

	private static int ceil(double value) {
		return (int) Math.ceil(value);
	}
}
