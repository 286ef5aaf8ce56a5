/*
 * Client setup. init registers the static tick and logout handlers, plus one map overlay instance,
 * on the Forge event bus. At the end of each client tick the code checks whether Xaero's element
 * handler exists and adds the border renderer to it once. On logout the cached server borders are
 * cleared so they don't carry into the next connection.
 */
package dev.jalravan.xaeroworldborder.client;

import dev.jalravan.xaeroworldborder.client.map.WorldBorderElementRenderer;

import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import xaero.map.WorldMap;

public final class ClientEntrypoint {
	// The renderer is registered once, as soon as Xaero's map element handler is available.
	private static boolean rendererRegistered;

	private ClientEntrypoint() {
	}

	public static void init() {
		MinecraftForge.EVENT_BUS.register(ClientEntrypoint.class);
		MinecraftForge.EVENT_BUS.register(new WorldBorderMapOverlay());
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END || rendererRegistered) {
			return;
		}
		// Until both conditions hold, this check repeats on every tick.
		if (WorldMap.loaded && WorldMap.mapElementRenderHandler != null) {
			WorldMap.mapElementRenderHandler.add(WorldBorderElementRenderer.create());
			rendererRegistered = true;
		}
	}

	@SubscribeEvent
	public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
		ClientWorldBorderCache.clear();
	}
}
