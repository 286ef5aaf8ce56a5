/*
 * Sets up the mod's single network channel and its one server-to-client message. It also sends
 * that message only to players whose connection has the channel.
 */
package dev.jalravan.xaeroworldborder.network;

import dev.jalravan.xaeroworldborder.XaeroWorldBorder;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {

  private static final String PROTOCOL = "1";
  private static int nextPacketId;

  /**
   * acceptMissingOr lets peers join when they lack this channel or report version "1". Clients
   * without the mod can therefore connect, which is why sendTo checks for the channel first.
   */
  public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder.named(
      new ResourceLocation(XaeroWorldBorder.MOD_ID, "main"))
      .networkProtocolVersion(() -> PROTOCOL)
      .clientAcceptedVersions(NetworkRegistry.acceptMissingOr(PROTOCOL))
      .serverAcceptedVersions(NetworkRegistry.acceptMissingOr(PROTOCOL))
      .simpleChannel();

  private ModNetwork() {}

  /**
   * Must run before any send, because it registers the packet with its encoder, decoder and client
   * handler. The first registration gets id 0.
   */
  public static void init() {
    CHANNEL.registerMessage(
        nextPacketId++,
        BorderSyncPacket.class,
        BorderSyncPacket::encode,
        BorderSyncPacket::decode,
        ClientPacketHandler::handle,
        Optional.of(NetworkDirection.PLAY_TO_CLIENT)
    );
  }

  public static void sendTo(ServerPlayer player, BorderSyncPacket packet) {
    // Skips players whose connection lacks this channel, such as clients accepted without the mod.
    if (!CHANNEL.isRemotePresent(player.f_8906_.f_9742_)) {
      return;
    }
    CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
  }
}
