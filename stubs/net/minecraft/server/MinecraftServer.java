// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: its levels and its player list.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
	public final List<ServerLevel> levels = new ArrayList<>();
	private final PlayerList playerList = new PlayerList();

	public Iterable<ServerLevel> m_129785_() {
		return levels;
	}

	public PlayerList m_6846_() {
		return playerList;
	}
}
