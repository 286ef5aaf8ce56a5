/*
 * Client-side store of border snapshots keyed by dimension, filled from sync packets and read by
 * both map renderers before they fall back to the local level.
 */
package dev.jalravan.xaeroworldborder.client;

import dev.jalravan.xaeroworldborder.WorldBorderSnapshot;
import dev.jalravan.xaeroworldborder.network.BorderSyncPacket;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ClientWorldBorderCache {
	/**
	 * Static, so the contents persist across screens until apply or clear replaces them.
	 */
	private static final Map<ResourceKey<Level>, WorldBorderSnapshot> SERVER_BORDERS = new HashMap<>();

	private ClientWorldBorderCache() {
	}

	public static void apply(BorderSyncPacket packet) {
		// Full replacement drops dimensions missing from the latest packet.
		SERVER_BORDERS.clear();
		for (BorderSyncPacket.Entry entry : packet.entries()) {
			SERVER_BORDERS.put(entry.dimension(), entry.snapshot());
		}
	}

	/**
	 * Returns null for a dimension that no packet listed, which sends callers to their local
	 * fallback.
	 */
	public static WorldBorderSnapshot get(ResourceKey<Level> dimension) {
		return SERVER_BORDERS.get(dimension);
	}

	public static void clear() {
		SERVER_BORDERS.clear();
	}
}
