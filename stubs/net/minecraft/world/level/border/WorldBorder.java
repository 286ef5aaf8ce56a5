// Stand-in for Minecraft's net.minecraft.world.level.border.WorldBorder: a square from a centre and a size, vanilla's by default.
package net.minecraft.world.level.border;

public class WorldBorder {
	public double centerX;
	public double centerZ;
	public double size = 5.9999968E7D;

	public double m_61955_() {
		return centerX - size / 2;
	}

	public double m_61956_() {
		return centerZ - size / 2;
	}

	public double m_61957_() {
		return centerX + size / 2;
	}

	public double m_61958_() {
		return centerZ + size / 2;
	}
}
