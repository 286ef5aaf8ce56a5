/*
 * Drives the mod end to end on small Minecraft, Forge and World Map classes: a static server with
 * three levels and two players, only one of whose connections lists the mod's channel, and a
 * client with an 800 by 600 window. Events go out on the shared Forge bus, and results are read
 * from packet counts, from ClientWorldBorderCache and from GuiGraphics objects that record each
 * fill as x1, y1, x2, y2, colour. The bus, the players, the nether and WorldMap's handler outlive
 * each test, so tests count packets as differences and undo what they change.
 */
package dev.jalravan.xaeroworldborder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.Window;

import dev.jalravan.xaeroworldborder.client.ClientWorldBorderCache;
import dev.jalravan.xaeroworldborder.network.BorderSyncPacket;
import dev.jalravan.xaeroworldborder.network.ModNetwork;

import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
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

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import xaero.map.WorldMap;
import xaero.map.element.MapElementRenderHandler;
import xaero.map.element.render.ElementRenderInfo;
import xaero.map.gui.GuiMap;

/**
 * The mod is constructed once, as the loader does, and driven by the host's events on the Forge bus.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class XaeroWorldBorderTest {
	private static final ResourceKey<Level> OVERWORLD = dimension("overworld");
	private static final ResourceKey<Level> NETHER = dimension("the_nether");
	private static final ResourceKey<Level> END = dimension("the_end");
	private static final String SHADOW = "90000000";
	private static final String RED = "D0FF3030";
	private static final MinecraftServer server = new MinecraftServer();
	private static final ServerLevel nether = new ServerLevel(NETHER);
	private static ServerPlayer withChannel;
	private static ServerPlayer withoutChannel;
	private static Minecraft minecraft;

	@BeforeAll
	static void load() {
		ServerLevel overworld = new ServerLevel(OVERWORLD);
		// The overworld border, size 1000 about 0,0, spans -500 to 500. The nether's, centre x
		// 1000 and size 200, spans x 900 to 1100 and z -100 to 100. The end keeps the default.
		overworld.m_6857_().size = 1000;
		nether.m_6857_().centerX = 1000;
		nether.m_6857_().size = 200;
		server.levels.addAll(List.of(overworld, nether, new ServerLevel(END)));
		// Only this connection lists xaeroworldborder:main, and the login test expects packets for
		// it alone.
		withChannel = new ServerPlayer(server, new Connection(Set.of(new ResourceLocation("xaeroworldborder", "main"))));
		withoutChannel = new ServerPlayer(server, new Connection(Set.of()));
		server.m_6846_().players.addAll(List.of(withChannel, withoutChannel));
		// Becomes the instance Minecraft.m_91087_() returns; the window's centre, 400 by 300,
		// anchors the expected screen coordinates.
		minecraft = new Minecraft(new Window(800, 600));
		// Built once: the static bus keeps its listeners across tests, and
		// loadRegistersEachHandlerOnce checks that this left one of each handler.
		new XaeroWorldBorder();
	}

	@BeforeEach
	void client() {
		minecraft.f_91073_ = new ClientLevel(OVERWORLD);
		// This border is 600, spanning -300 to 300, unlike the server overworld's 1000, so a
		// result shows which border was drawn; clearing the cache drops anything synced earlier.
		minecraft.f_91073_.m_6857_().size = 600;
		ClientWorldBorderCache.clear();
	}

	@Test
	void loadRegistersEachHandlerOnce() {
		int before = withChannel.f_8906_.f_9742_.packetsSent;
		post(new PlayerEvent.PlayerLoggedInEvent(withChannel));
		assertEquals(before + 1, withChannel.f_8906_.f_9742_.packetsSent);
		assertEquals(8, overlay(new GuiMap(0, 0, 0.5D, OVERWORLD)).size());
		post(new ClientPlayerNetworkEvent.LoggingOut());
		assertNull(ClientWorldBorderCache.get(OVERWORLD));
	}

	@Test
	void loginSyncsEveryLevelToPlayersWithTheChannelOnly() {
		post(new PlayerEvent.PlayerLoggedInEvent(withoutChannel));
		assertEquals(0, withoutChannel.f_8906_.f_9742_.packetsSent);
		// The cache was cleared before this test, so null shows that nothing reached the client.
		assertNull(ClientWorldBorderCache.get(OVERWORLD));
		post(new PlayerEvent.PlayerLoggedInEvent(withChannel));
		assertEquals(new WorldBorderSnapshot(-500, -500, 500, 500), ClientWorldBorderCache.get(OVERWORLD));
		assertEquals(new WorldBorderSnapshot(900, -100, 1100, 100), ClientWorldBorderCache.get(NETHER));
		assertEquals(new WorldBorderSnapshot(-2.9999984E7, -2.9999984E7, 2.9999984E7, 2.9999984E7), ClientWorldBorderCache.get(END));
	}

	@Test
	void dimensionChangeSyncsThePlayer() {
		int before = withChannel.f_8906_.f_9742_.packetsSent;
		post(new PlayerEvent.PlayerChangedDimensionEvent(withChannel));
		assertEquals(before + 1, withChannel.f_8906_.f_9742_.packetsSent);
		// The cache was cleared before this test, so this entry comes from the dimension-change
		// packet.
		assertEquals(new WorldBorderSnapshot(-500, -500, 500, 500), ClientWorldBorderCache.get(OVERWORLD));
	}

	@Test
	void resyncOnTheHundredthEndTickOnly() {
		int before = withChannel.f_8906_.f_9742_.packetsSent;
		// Size 400 makes the nether span x 800 to 1200 and z -200 to 200.
		nether.m_6857_().size = 400;
		// 99 ticks of START then END send nothing, and the lone END after them, the 100th END,
		// sends once, so START phases are not counted.
		for (int tick = 1; tick < 100; tick++) {
			post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
			post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
		}
		assertEquals(before, withChannel.f_8906_.f_9742_.packetsSent);
		post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
		assertEquals(before + 1, withChannel.f_8906_.f_9742_.packetsSent);
		assertEquals(0, withoutChannel.f_8906_.f_9742_.packetsSent);
		assertEquals(new WorldBorderSnapshot(800, -200, 1200, 200), ClientWorldBorderCache.get(NETHER));
		nether.m_6857_().size = 200;
	}

	@Test
	void packetReadsBackEachFieldInPlace() {
		BorderSyncPacket packet = new BorderSyncPacket(List.of(
				new BorderSyncPacket.Entry(OVERWORLD, new WorldBorderSnapshot(1, 2, 3, 4)),
				new BorderSyncPacket.Entry(NETHER, new WorldBorderSnapshot(-5, -6, 7, 8))));
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		packet.encode(buffer);
		assertEquals(packet, BorderSyncPacket.decode(buffer));
	}

	@Test
	void eachSyncReplacesTheClientCache() {
		post(new PlayerEvent.PlayerLoggedInEvent(withChannel));
		WorldBorderSnapshot nearNether = new WorldBorderSnapshot(-10, -10, 10, 10);
		ModNetwork.sendTo(withChannel, new BorderSyncPacket(List.of(new BorderSyncPacket.Entry(NETHER, nearNether))));
		assertEquals(nearNether, ClientWorldBorderCache.get(NETHER));
		// The login's overworld entry is gone: a packet replaces the whole cache rather than
		// merging into it.
		assertNull(ClientWorldBorderCache.get(OVERWORLD));
	}

	@Test
	void logoutEmptiesTheClientCache() {
		post(new PlayerEvent.PlayerLoggedInEvent(withChannel));
		post(new ClientPlayerNetworkEvent.LoggingOut());
		assertNull(ClientWorldBorderCache.get(OVERWORLD));
		assertNull(ClientWorldBorderCache.get(NETHER));
	}

	@Test
	@Order(1)
	void rendererIsAddedOnceTheMapLoads() {
		WorldMap.mapElementRenderHandler = new MapElementRenderHandler();
		// Before loading, an END tick adds nothing. After loading, a START tick adds nothing and
		// two END ticks add one renderer, not two.
		post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		assertEquals(0, WorldMap.mapElementRenderHandler.renderers.size());
		WorldMap.loaded = true;
		post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		assertEquals(0, WorldMap.mapElementRenderHandler.renderers.size());
		post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		assertEquals(1, WorldMap.mapElementRenderHandler.renderers.size());
	}

	@Test
	void mapFrameDrawsTheServerBorderAsShadowUnderRed() {
		post(new PlayerEvent.PlayerLoggedInEvent(withChannel));
		// The centre 400, 300 at scale 0.5 puts x -500 and 500 at 150 and 650, and z at 50 and
		// 550. Each edge is a shadow 2 either side of its line and a red 1 either side, both
		// overhanging the corners, drawn left, right, top, bottom.
		assertEquals(List.of(
				"[148, 48, 152, 552, " + SHADOW + "]", "[149, 49, 151, 551, " + RED + "]",
				"[648, 48, 652, 552, " + SHADOW + "]", "[649, 49, 651, 551, " + RED + "]",
				"[148, 48, 652, 52, " + SHADOW + "]", "[149, 49, 651, 51, " + RED + "]",
				"[148, 548, 652, 552, " + SHADOW + "]", "[149, 549, 651, 551, " + RED + "]"),
				frame(3, OVERWORLD, 0, 0.5D));
	}

	@Test
	void mapFrameCullsAndTrimsEdgesToTheView() {
		post(new PlayerEvent.PlayerLoggedInEvent(withChannel));
		// Camera x 1000 at scale 1 sees world x -200 to 2200: the left edge is dropped, the top and
		// bottom edges are trimmed to start at x -200.
		List<String> fills = frame(3, OVERWORLD, 1000, 1.0D);
		assertEquals(6, fills.size());
		// With the left edge gone, index 3 is the top red. x -200 and 500 give 400 + (x − 1000) =
		// -800 and -100, widened by 1, and z -500 gives 300 − 500 = -200.
		assertEquals("[-801, -201, -99, -199, " + RED + "]", fills.get(3));
	}

	@Test
	void mapFrameDrawsNothingWithoutADrawableBorder() {
		post(new PlayerEvent.PlayerLoggedInEvent(withChannel));
		// Location 2 draws nothing even with a synced border, and neither does the end's default
		// border with the camera on its right edge.
		assertEquals(List.of(), frame(2, OVERWORLD, 0, 0.5D));
		assertEquals(List.of(), frame(3, END, 2.9999984E7, 0.5D));
		ClientWorldBorderCache.clear();
		// The client level is the overworld, so its border is no fallback for the nether.
		assertEquals(List.of(), frame(3, NETHER, 0, 0.5D));
	}

	@Test
	void mapFrameFallsBackToTheClientLevelsBorder() {
		// Nothing is synced, so the client border of ±300 is used. x -300 at scale 0.5 is 400 −
		// 150 = 250, and z spans 150 to 450; index 1 is the left red.
		assertEquals("[249, 149, 251, 451, " + RED + "]", frame(3, OVERWORLD, 0, 0.5D).get(1));
	}

	@Test
	void mapLinesKeepTheirThicknessAtEveryScale() {
		for (double scale : new double[] {0.25D, 1.0D, 8.0D}) {
			// There is no login, so the client border is drawn, and camera x 300 keeps its right
			// edge at screen x 400 at every scale. Vertical edges come first, so fills 0 and 1 are
			// a shadow and its red, and x2 − x1 is their thickness, with one pixel of slack.
			List<int[]> fills = draw(3, OVERWORLD, 300, scale).fills;
			int shadow = fills.get(0)[2] - fills.get(0)[0];
			int red = fills.get(1)[2] - fills.get(1)[0];
			assertTrue(shadow == 4 || shadow == 5, scale + ": shadow " + shadow);
			assertTrue(red == 2 || red == 3, scale + ": red " + red);
		}
	}

	@Test
	void overlayMapsTheBorderToScreenLines() {
		post(new PlayerEvent.PlayerLoggedInEvent(withChannel));
		// Camera x 100, scale 0.5: world x -500 lands at 400 - 600 * 0.5 = 100.
		List<String> fills = overlay(new GuiMap(100, 0, 0.5D, OVERWORLD));
		// The overlay draws all the shadows before any red, so index 4 is the left red; its lines
		// end at y 50 and 550 without overhang.
		assertEquals("[98, 50, 102, 550, " + SHADOW + "]", fills.get(0));
		assertEquals("[99, 50, 101, 550, " + RED + "]", fills.get(4));
	}

	@Test
	void overlayDrawsNothingWithoutADrawableBorder() {
		assertEquals(List.of(), overlay(new GuiMap(0, 0, 0.5D, NETHER)));
		post(new PlayerEvent.PlayerLoggedInEvent(withChannel));
		// Camera x 1304 puts the right edge at screen x -2, within a line's reach of the screen.
		assertEquals(List.of(), overlay(new GuiMap(1304, 0, 0.5D, OVERWORLD)));
		assertEquals(List.of(), overlay(new GuiMap(2.9999984E7, 0, 0.5D, END)));
		minecraft.f_91073_ = null;
		// With no client level there are no fills, though the cache still holds the overworld.
		assertEquals(List.of(), overlay(new GuiMap(0, 0, 0.5D, OVERWORLD)));
	}

	@Test
	void overlayFallsBackToTheClientLevelsDimension() {
		minecraft.f_91073_ = new ClientLevel(NETHER);
		minecraft.f_91073_.m_6857_().centerX = 1000;
		minecraft.f_91073_.m_6857_().size = 200;
		// The map has no dimension, so the client level's nether and its border are used. x 900 at
		// camera 1000 and scale 0.5 is 400 − 50 = 350, and z ±100 gives 250 to 350.
		assertEquals("[349, 250, 351, 350, " + RED + "]", overlay(new GuiMap(1000, 0, 0.5D, null)).get(4));
	}

	private static ResourceKey<Level> dimension(String path) {
		return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", path));
	}

	private static void post(Event event) {
		MinecraftForge.EVENT_BUS.post(event);
	}

	private static List<String> frame(int location, ResourceKey<Level> dimension, double cameraX, double scale) {
		return fills(draw(location, dimension, cameraX, scale));
	}

	private static GuiGraphics draw(int location, ResourceKey<Level> dimension, double cameraX, double scale) {
		GuiGraphics graphics = new GuiGraphics();
		WorldMap.mapElementRenderHandler.render(location, new ElementRenderInfo(dimension, new Vec3(cameraX, 0), scale, 1.0D), graphics);
		return graphics;
	}

	private static List<String> overlay(GuiMap map) {
		GuiGraphics graphics = new GuiGraphics();
		post(new ScreenEvent.Render.Post(map, graphics));
		return fills(graphics);
	}

	private static List<String> fills(GuiGraphics graphics) {
		return graphics.fills.stream()
				.map(fill -> Arrays.toString(new Object[] {fill[0], fill[1], fill[2], fill[3], String.format("%08X", fill[4])}))
				.toList();
	}
}
