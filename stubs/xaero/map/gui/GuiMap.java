// Stand-in for Xaero's World Map's xaero.map.gui.GuiMap: the map screen, with the private view state that the
// mod's overlay reads by reflection.
package xaero.map.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class GuiMap extends Screen {
	private double cameraX;
	private double cameraZ;
	private double scale;
	private ResourceKey<Level> lastViewedDimensionId;

	public GuiMap(double cameraX, double cameraZ, double scale, ResourceKey<Level> lastViewedDimensionId) {
		this.cameraX = cameraX;
		this.cameraZ = cameraZ;
		this.scale = scale;
		this.lastViewedDimensionId = lastViewedDimensionId;
	}
}
