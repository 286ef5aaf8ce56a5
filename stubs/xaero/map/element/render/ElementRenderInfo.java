// Stand-in for Xaero's World Map's xaero.map.element.render.ElementRenderInfo: the view of one map frame.
package xaero.map.element.render;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ElementRenderInfo {
	public final ResourceKey<Level> mapDimension;
	public final Vec3 renderPos;
	public final double scale;
	public final double backgroundCoordinateScale;

	public ElementRenderInfo(ResourceKey<Level> mapDimension, Vec3 renderPos, double scale, double backgroundCoordinateScale) {
		this.mapDimension = mapDimension;
		this.renderPos = renderPos;
		this.scale = scale;
		this.backgroundCoordinateScale = backgroundCoordinateScale;
	}
}
