// Stand-in for Xaero's World Map's xaero.map.element.MapElementRenderHandler: keeps the element renderers and
// draws a map frame through them at a render location.
package xaero.map.element;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import xaero.map.element.render.ElementRenderInfo;

public class MapElementRenderHandler {
	public final List<MapElementRenderer<?, ?, ?>> renderers = new ArrayList<>();

	public void add(MapElementRenderer<?, ?, ?> renderer) {
		renderers.add(renderer);
	}

	public void render(int location, ElementRenderInfo info, GuiGraphics graphics) {
		for (MapElementRenderer<?, ?, ?> renderer : renderers) {
			render(renderer, location, info, graphics);
		}
	}

	private static <E, C> void render(MapElementRenderer<E, C, ?> renderer, int location, ElementRenderInfo info, GuiGraphics graphics) {
		Minecraft minecraft = Minecraft.m_91087_();
		double centerX = minecraft.m_91268_().m_85445_() / 2.0D;
		double centerZ = minecraft.m_91268_().m_85446_() / 2.0D;
		double cameraX = info.renderPos.f_82479_;
		double cameraZ = info.renderPos.f_82481_;
		C context = renderer.getContext();
		renderer.preRender(info, null, null, false);
		if (renderer.shouldRender(location, false)) {
			// This stub passes zero mouse coordinates and null texture manager, font and buffer
			// sources, where the map supplies real ones, and hover is always false.
			renderer.beforeRender(location, minecraft, graphics, cameraX, cameraZ, 0, 0, 1.0F, info.scale, 1.0D, null, null, null, null, false);
			renderer.provider.begin(location, context);
			int index = 0;
			while (renderer.provider.hasNext(location, context)) {
				E element = renderer.provider.getNext(location, context);
				if (renderer.reader.isHidden(element, context)) {
					continue;
				}
				double partialX = centerX + (renderer.reader.getRenderX(element, context, 1.0F) - cameraX) * info.scale;
				double partialZ = centerZ + (renderer.reader.getRenderZ(element, context, 1.0F) - cameraZ) * info.scale;
				renderer.renderElementPre(location, element, false, minecraft, graphics, cameraX, cameraZ, 0, 0, 1.0F, info.scale,
						1.0D, null, null, null, null, 1.0F, partialX, partialZ, false, 0.0F);
				renderer.renderElement(location, element, false, minecraft, graphics, cameraX, cameraZ, 0, 0, 1.0F, info.scale,
						1.0D, null, null, null, null, index++, 0.0D, 1.0F, partialX, partialZ, false, 1.0F);
			}
			renderer.provider.end(location, context);
			renderer.afterRender(location, minecraft, graphics, cameraX, cameraZ, 0, 0, 1.0F, info.scale, 1.0D, null, null, null, null, false);
		}
		renderer.postRender(info, null, null, false);
	}
}
