// Stand-in for Minecraft's net.minecraft.world.level.Level: its dimension and its border.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.border.WorldBorder;

public class Level {
	private final ResourceKey<Level> dimension;
	private final WorldBorder border = new WorldBorder();

	/**
	 * Unlike Minecraft's, takes only the dimension.
	 */
	public Level(ResourceKey<Level> dimension) {
		this.dimension = dimension;
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	public WorldBorder m_6857_() {
		return border;
	}
}
