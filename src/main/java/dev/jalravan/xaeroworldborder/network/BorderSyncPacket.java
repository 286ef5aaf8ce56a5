/*
 * Carries the border bounds of each dimension from server to client. encode and decode must keep
 * the same field order. That order is an entry count, then for each entry a dimension id followed
 * by four doubles.
 */
package dev.jalravan.xaeroworldborder.network;

import dev.jalravan.xaeroworldborder.WorldBorderSnapshot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public record BorderSyncPacket(List<BorderSyncPacket.Entry> entries) {

  /**
   * Reads the fields in exactly the order encode writes them; any mismatch misaligns every
   * following entry. A count of zero yields an empty entry list.
   */
  public static BorderSyncPacket decode(FriendlyByteBuf buffer) {
    int size = buffer.m_130242_();
    List<Entry> entries = new ArrayList<>(size);
    for (int i = 0; i < size; i++) {
      ResourceLocation dimensionId = buffer.m_130281_();
      // The doubles arrive as minX, minZ, maxX, maxZ, matching the writes in encode.
      WorldBorderSnapshot snapshot = new WorldBorderSnapshot(
          buffer.readDouble(),
          buffer.readDouble(),
          buffer.readDouble(),
          buffer.readDouble()
      );
      // Rebuilds a level key from the transmitted id, since only the id itself goes over the wire.
      entries.add(new Entry(ResourceKey.m_135785_(Registries.f_256858_, dimensionId), snapshot));
    }
    return new BorderSyncPacket(entries);
  }

  public void encode(FriendlyByteBuf buffer) {
    // The entry count leads, so decode can size its list and know how many entries to read.
    buffer.m_130130_(entries.size());
    for (Entry entry : entries) {
      buffer.m_130085_(entry.dimension.m_135782_());
      buffer.writeDouble(entry.snapshot.minX());
      buffer.writeDouble(entry.snapshot.minZ());
      buffer.writeDouble(entry.snapshot.maxX());
      buffer.writeDouble(entry.snapshot.maxZ());
    }
  }

  public record Entry(ResourceKey<Level> dimension, WorldBorderSnapshot snapshot) {}
}
