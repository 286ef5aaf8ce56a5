// The example host: plays Minecraft, Forge and Xaero's World Map for the mod through the stand-ins. It builds a
// server and a client, constructs the mod as the loader does, posts the events Forge would, and prints what comes
// out of each step.
package example;

import com.mojang.blaze3d.platform.Window;

import dev.jalravan.xaeroworldborder.XaeroWorldBorder;
import dev.jalravan.xaeroworldborder.client.ClientWorldBorderCache;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;

import xaero.map.WorldMap;
import xaero.map.element.MapElementRenderHandler;
import xaero.map.element.render.ElementRenderInfo;
import xaero.map.gui.GuiMap;

public final class ExampleHost {
	private static final List<ResourceKey<Level>> DIMENSIONS = List.of(dimension("overworld"), dimension("the_nether"), dimension("the_end"));
	private static final MinecraftServer SERVER = new MinecraftServer();
	private static final ServerPlayer WITH_CHANNEL = player(Set.of(new ResourceLocation("xaeroworldborder", "main")));
	private static final ServerPlayer WITHOUT_CHANNEL = player(Set.of());

	public static void main(String[] args) {
		level(DIMENSIONS.get(0), 0, 0, 1000);
		ServerLevel nether = level(DIMENSIONS.get(1), 1000, -500, 200);
		SERVER.levels.add(new ServerLevel(DIMENSIONS.get(2)));
		Minecraft minecraft = new Minecraft(new Window(800, 600));
		minecraft.f_91073_ = new ClientLevel(DIMENSIONS.get(0));
		minecraft.f_91073_.m_6857_().size = 1000;

		new XaeroWorldBorder();
		step("both players log in", new PlayerEvent.PlayerLoggedInEvent(WITH_CHANNEL), new PlayerEvent.PlayerLoggedInEvent(WITHOUT_CHANNEL));
		step("a client tick before Xaero's World Map is loaded", new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		WorldMap.loaded = true;
		WorldMap.mapElementRenderHandler = new MapElementRenderHandler();
		// Only END client ticks are posted here; Forge posts a START and an END event on every
		// client tick.
		TickEvent.ClientTickEvent tick = new TickEvent.ClientTickEvent(TickEvent.Phase.END);
		step("two client ticks after it is loaded", tick, tick);

		GuiGraphics frame = new GuiGraphics();
		WorldMap.mapElementRenderHandler.render(3, new ElementRenderInfo(DIMENSIONS.get(0), new Vec3(0, 0), 0.5D, 1.0D), frame);
		step("a world-map frame of the overworld at render location 3, camera 0 0, scale 0.5");
		fills(frame);
		GuiGraphics screen = new GuiGraphics();
		step("the map screen renders, camera 0 0, scale 0.5, viewing the overworld",
				new ScreenEvent.Render.Post(new GuiMap(0, 0, 0.5D, DIMENSIONS.get(0)), screen));
		fills(screen);

		step("the player with the channel changes dimension", new PlayerEvent.PlayerChangedDimensionEvent(WITH_CHANNEL));
		nether.m_6857_().size = 300;
		Event[] ticks = new Event[200];
		for (int i = 0; i < ticks.length; i++) {
			ticks[i] = new TickEvent.ServerTickEvent(i % 2 == 0 ? TickEvent.Phase.START : TickEvent.Phase.END, SERVER);
		}
		step("the nether border grows to 300, then 100 server ticks pass", ticks);
		step("the client logs out", new ClientPlayerNetworkEvent.LoggingOut());
	}

	private static ResourceKey<Level> dimension(String path) {
		return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", path));
	}

	private static ServerLevel level(ResourceKey<Level> dimension, double centerX, double centerZ, double size) {
		ServerLevel level = new ServerLevel(dimension);
		level.m_6857_().centerX = centerX;
		level.m_6857_().centerZ = centerZ;
		level.m_6857_().size = size;
		SERVER.levels.add(level);
		return level;
	}

	private static ServerPlayer player(Set<ResourceLocation> channels) {
		ServerPlayer player = new ServerPlayer(SERVER, new Connection(channels));
		SERVER.m_6846_().players.add(player);
		return player;
	}

	private static void step(String name, Event... events) {
		for (Event event : events) {
			MinecraftForge.EVENT_BUS.post(event);
		}
		System.out.println("== " + name);
		for (ResourceKey<Level> dimension : DIMENSIONS) {
			System.out.println("  cache " + dimension.m_135782_() + ": " + ClientWorldBorderCache.get(dimension));
		}
		System.out.println("  packets received: with the channel " + WITH_CHANNEL.f_8906_.f_9742_.packetsSent
				+ ", without it " + WITHOUT_CHANNEL.f_8906_.f_9742_.packetsSent);
		System.out.println("  renderers registered: " + (WorldMap.mapElementRenderHandler == null ? 0 : WorldMap.mapElementRenderHandler.renderers.size()));
	}

	private static void fills(GuiGraphics graphics) {
		for (int[] fill : graphics.fills) {
			System.out.printf("  fill %d %d %d %d %s%n", fill[0], fill[1], fill[2], fill[3], fill[4] == 0x90000000 ? "shadow" : String.format("%08X", fill[4]));
		}
	}
}
