package dev.jalravan.xaeroworldborder.network;

import dev.jalravan.xaeroworldborder.client.ClientWorldBorderCache;

import java.util.function.Supplier;

import net.minecraftforge.network.NetworkEvent;

public final class ClientPacketHandler {

  private ClientPacketHandler() {}

  /**
   * The packet only goes from server to client. The client cache is named only inside the queued
   * work, so a dedicated server that loads this class never loads the cache.
   */
  public static void handle(BorderSyncPacket packet, Supplier<NetworkEvent.Context> context) {
    context.get().enqueueWork(() -> ClientWorldBorderCache.apply(packet));
    context.get().setPacketHandled(true);
  }
}
