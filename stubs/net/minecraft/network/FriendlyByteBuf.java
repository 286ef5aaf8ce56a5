// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf: VarInts, ids and doubles over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) {
		this.source = source;
	}

	public FriendlyByteBuf writeDouble(double value) {
		source.writeDouble(value);
		return this;
	}

	public double readDouble() {
		return source.readDouble();
	}

	public FriendlyByteBuf m_130130_(int value) {
		while ((value & ~0x7F) != 0) {
			source.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		source.writeByte(value);
		return this;
	}

	/**
	 * There is no length cap here; Minecraft's readVarInt throws once a VarInt runs past five
	 * bytes.
	 */
	public int m_130242_() {
		int value = 0;
		int shift = 0;
		byte part;
		do {
			part = source.readByte();
			value |= (part & 0x7F) << shift;
			shift += 7;
		} while ((part & 0x80) != 0);
		return value;
	}

	public FriendlyByteBuf m_130085_(ResourceLocation location) {
		byte[] bytes = location.toString().getBytes(StandardCharsets.UTF_8);
		m_130130_(bytes.length);
		source.writeBytes(bytes);
		return this;
	}

	public ResourceLocation m_130281_() {
		String text = source.readCharSequence(m_130242_(), StandardCharsets.UTF_8).toString();
		int colon = text.indexOf(':');
		return new ResourceLocation(text.substring(0, colon), text.substring(colon + 1));
	}
}
