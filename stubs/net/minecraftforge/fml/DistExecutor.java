// Stand-in for Forge's net.minecraftforge.fml.DistExecutor: runs code on one physical side only.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
	// The physical side this host runs as.
	public static Dist physicalSide = Dist.CLIENT;

	public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
		if (dist == physicalSide) {
			toRun.get().run();
		}
	}
}
