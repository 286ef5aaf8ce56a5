// Stand-in for Forge's net.minecraftforge.network.NetworkRegistry: builds a named channel; versions are not negotiated here.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
	// A missing remote version is null here.
	public static Predicate<String> acceptMissingOr(String version) {
		return remote -> remote == null || remote.equals(version);
	}

	public static final class ChannelBuilder {
		private final ResourceLocation name;

		private ChannelBuilder(ResourceLocation name) {
			this.name = name;
		}

		public static ChannelBuilder named(ResourceLocation name) {
			return new ChannelBuilder(name);
		}

		/**
		 * The version supplier and both predicates are ignored here, unlike Forge, which uses them
		 * to check remote channel versions.
		 */
		public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
			return this;
		}

		public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) {
			return this;
		}

		public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) {
			return this;
		}

		public SimpleChannel simpleChannel() {
			return new SimpleChannel(name);
		}
	}
}
