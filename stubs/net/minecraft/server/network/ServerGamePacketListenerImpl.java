// Stand-in for Minecraft's net.minecraft.server.network.ServerGamePacketListenerImpl: holds the player's connection.
package net.minecraft.server.network;

import net.minecraft.network.Connection;

public class ServerGamePacketListenerImpl {
	public final Connection f_9742_;

	public ServerGamePacketListenerImpl(Connection connection) {
		f_9742_ = connection;
	}
}
