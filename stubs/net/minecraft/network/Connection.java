// Stand-in for Minecraft's net.minecraft.network.Connection: the channels its other end has, and the packets sent down it.
package net.minecraft.network;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Connection {
	public final Set<ResourceLocation> remoteChannels;
	public int packetsSent;

	public Connection(Set<ResourceLocation> remoteChannels) {
		this.remoteChannels = remoteChannels;
	}
}
