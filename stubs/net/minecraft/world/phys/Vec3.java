// Stand-in for Minecraft's net.minecraft.world.phys.Vec3: the x and z the mod reads.
package net.minecraft.world.phys;

public class Vec3 {
	public final double f_82479_;
	public final double f_82481_;

	public Vec3(double x, double z) {
		f_82479_ = x;
		f_82481_ = z;
	}
}
