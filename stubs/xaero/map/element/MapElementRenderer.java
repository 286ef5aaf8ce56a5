// Stand-in for Xaero's World Map's xaero.map.element.MapElementRenderer: a context, a provider and a reader, and
// the calls through which the map draws elements.
package xaero.map.element;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureManager;

import xaero.map.element.render.ElementRenderInfo;
import xaero.map.graphics.renderer.multitexture.MultiTextureRenderTypeRendererProvider;

public abstract class MapElementRenderer<E, C, R extends MapElementRenderer<E, C, R>> {
	private final C context;
	final MapElementRenderProvider<E, C> provider;
	final MapElementReader<E, C, R> reader;

	protected MapElementRenderer(C context, MapElementRenderProvider<E, C> provider, MapElementReader<E, C, R> reader) {
		this.context = context;
		this.provider = provider;
		this.reader = reader;
	}

	public C getContext() {
		return context;
	}

	public abstract void preRender(ElementRenderInfo info, MultiBufferSource.BufferSource bufferSource,
			MultiTextureRenderTypeRendererProvider rendererProvider, boolean hovered);

	public abstract void postRender(ElementRenderInfo info, MultiBufferSource.BufferSource bufferSource,
			MultiTextureRenderTypeRendererProvider rendererProvider, boolean hovered);

	public abstract void beforeRender(int location, Minecraft minecraft, GuiGraphics graphics, double renderX, double renderZ,
			double mouseX, double mouseZ, float brightness, double scale, double screenSizeBasedScale,
			TextureManager textureManager, Font font, MultiBufferSource.BufferSource bufferSource,
			MultiTextureRenderTypeRendererProvider rendererProvider, boolean hovered);

	public abstract void afterRender(int location, Minecraft minecraft, GuiGraphics graphics, double renderX, double renderZ,
			double mouseX, double mouseZ, float brightness, double scale, double screenSizeBasedScale,
			TextureManager textureManager, Font font, MultiBufferSource.BufferSource bufferSource,
			MultiTextureRenderTypeRendererProvider rendererProvider, boolean hovered);

	public abstract void renderElementPre(int location, E element, boolean hovered, Minecraft minecraft,
			GuiGraphics graphics, double renderX, double renderZ, double mouseX, double mouseZ,
			float brightness, double scale, double screenSizeBasedScale, TextureManager textureManager,
			Font font, MultiBufferSource.BufferSource bufferSource,
			MultiTextureRenderTypeRendererProvider rendererProvider, float partialTicks,
			double partialX, double partialZ, boolean cave, float cameraAngle);

	public abstract boolean renderElement(int location, E element, boolean hovered, Minecraft minecraft,
			GuiGraphics graphics, double renderX, double renderZ, double mouseX, double mouseZ,
			float brightness, double scale, double screenSizeBasedScale, TextureManager textureManager,
			Font font, MultiBufferSource.BufferSource bufferSource,
			MultiTextureRenderTypeRendererProvider rendererProvider, int elementIndex, double depth,
			float pixelScale, double partialX, double partialZ, boolean cave, float partialTicks);

	public abstract boolean shouldRender(int location, boolean hovered);

	public abstract int getOrder();

	public abstract boolean shouldBeDimScaled();
}
