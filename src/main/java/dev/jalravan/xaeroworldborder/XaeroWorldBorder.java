/*
 * Mod entry point. The constructor calls ModNetwork.init and registers a ServerBorderSync instance
 * on the Forge event bus. It runs ClientEntrypoint.init only on the client distribution. LOGGER is
 * shared, for example by the map overlay when a frame fails to render.
 */
package dev.jalravan.xaeroworldborder;

import com.mojang.logging.LogUtils;

import dev.jalravan.xaeroworldborder.client.ClientEntrypoint;
import dev.jalravan.xaeroworldborder.network.ModNetwork;
import dev.jalravan.xaeroworldborder.server.ServerBorderSync;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(XaeroWorldBorder.MOD_ID)
public final class XaeroWorldBorder {
	public static final String MOD_ID = "xaeroworldborder";
	public static final Logger LOGGER = LogUtils.getLogger();

	public XaeroWorldBorder() {
		ModNetwork.init();
		MinecraftForge.EVENT_BUS.register(new ServerBorderSync());
		// DistExecutor keeps dedicated servers from loading the client-only classes.
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientEntrypoint::init);
	}
}
