package dev.jalravan.xaeroworldborder;

import net.minecraft.world.level.border.WorldBorder;

public record WorldBorderSnapshot(double minX, double minZ, double maxX, double maxZ) {
	// Borders at least this wide on both axes are treated as vanilla's unlimited default and not drawn.
	private static final double VANILLA_MAX_SIZE = 5.9999968E7D;

	public static WorldBorderSnapshot from(WorldBorder border) {
		return new WorldBorderSnapshot(
				border.m_61955_(),
				border.m_61956_(),
				border.m_61957_(),
				border.m_61958_());
	}

	/**
	 * Drawn when either axis is narrower, so a border 1000 wide on X but unlimited on Z still
	 * counts as visible.
	 */
	public boolean visible() {
		return maxX - minX < VANILLA_MAX_SIZE || maxZ - minZ < VANILLA_MAX_SIZE;
	}
}
