// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel: encodes a message, counts it on the
// target's connection, then, as the client at its other end, decodes it and calls its handler.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
	private final ResourceLocation name;
	private final List<Message<?>> messages = new ArrayList<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
			Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
			Optional<NetworkDirection> direction) {
		// Direction is ignored in this stub; Forge checks it when a message arrives.
		messages.add(new Message<>(index, type, encoder, decoder, handler));
	}

	public boolean isRemotePresent(Connection connection) {
		return connection.remoteChannels.contains(name);
	}

	/**
	 * Forge sends the encoded message over the player's connection; this stub instead decodes it
	 * and runs its handler immediately, before returning.
	 */
	public void send(PacketDistributor.PacketTarget target, Object message) {
		Message<?> sent = messages.stream().filter(candidate -> candidate.type.isInstance(message)).findFirst().orElseThrow();
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		buffer.m_130130_(sent.index);
		sent.encode(message, buffer);
		target.player().f_8906_.f_9742_.packetsSent++;

		int index = buffer.m_130242_();
		messages.stream().filter(candidate -> candidate.index == index).findFirst().orElseThrow().receive(buffer);
	}

	private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
			Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		void encode(Object message, FriendlyByteBuf buffer) {
			encoder.accept(type.cast(message), buffer);
		}

		void receive(FriendlyByteBuf buffer) {
			NetworkEvent.Context context = new NetworkEvent.Context();
			handler.accept(decoder.apply(buffer), () -> context);
		}
	}
}
