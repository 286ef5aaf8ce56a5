/*
 * Keeps clients' copy of every dimension's world border current. A player gets a full snapshot on
 * login and on each dimension change. The server tick handler also rebroadcasts to all players
 * every RESYNC_INTERVAL_TICKS ticks, so later border changes reach clients.
 */
package dev.jalravan.xaeroworldborder.server;

import dev.jalravan.xaeroworldborder.WorldBorderSnapshot;
import dev.jalravan.xaeroworldborder.network.BorderSyncPacket;
import dev.jalravan.xaeroworldborder.network.ModNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class ServerBorderSync {

  private static final int RESYNC_INTERVAL_TICKS = 100;

  private int ticks;

  public ServerBorderSync() {}

  @SubscribeEvent
  public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
    if (event.getEntity() instanceof ServerPlayer player) {
      sendTo(player);
    }
  }

  @SubscribeEvent
  public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
    if (event.getEntity() instanceof ServerPlayer player) {
      sendTo(player);
    }
  }

  @SubscribeEvent
  public void onServerTick(TickEvent.ServerTickEvent event) {
    // Counts only the END phase, so each server tick advances the counter once.
    if (event.phase != TickEvent.Phase.END) {
      return;
    }
    // Pre-increment: ticks 1 through 99 return early. On the 100th tick the counter resets and a
    // broadcast is sent.
    if (++ticks < RESYNC_INTERVAL_TICKS) {
      return;
    }

    ticks = 0;
    MinecraftServer server = event.getServer();
    // Builds one packet per broadcast and shares it among all players.
    BorderSyncPacket packet = createPacket(server);
    for (ServerPlayer player : server.m_6846_().m_11314_()) {
      ModNetwork.sendTo(player, packet);
    }
  }

  private static void sendTo(ServerPlayer player) {
    ModNetwork.sendTo(player, createPacket(player.f_8924_));
  }

  /**
   * Adds one entry per loaded level. Every packet therefore carries all dimensions, not just the
   * player's current one.
   */
  private static BorderSyncPacket createPacket(MinecraftServer server) {
    List<BorderSyncPacket.Entry> entries = new ArrayList<>();
    for (ServerLevel level : server.m_129785_()) {
      entries.add(new BorderSyncPacket.Entry(
          level.m_46472_(),
          WorldBorderSnapshot.from(level.m_6857_())
      ));
    }
    return new BorderSyncPacket(entries);
  }
}
