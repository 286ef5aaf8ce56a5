// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: its server and its connection's listener.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final MinecraftServer f_8924_;
	public final ServerGamePacketListenerImpl f_8906_;

	/**
	 * The listener is set at construction here; in Minecraft it is set only once the player joins.
	 */
	public ServerPlayer(MinecraftServer server, Connection connection) {
		f_8924_ = server;
		f_8906_ = new ServerGamePacketListenerImpl(connection);
	}
}
