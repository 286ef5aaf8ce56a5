// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerEvent and the two player events the mod hears.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent extends Event {
	private final Player entity;

	public PlayerEvent(Player entity) {
		this.entity = entity;
	}

	public Player getEntity() {
		return entity;
	}

	public static class PlayerLoggedInEvent extends PlayerEvent {
		public PlayerLoggedInEvent(Player entity) {
			super(entity);
		}
	}

	/**
	 * Forge's version also holds the from and to dimensions; this one has only the player.
	 */
	public static class PlayerChangedDimensionEvent extends PlayerEvent {
		public PlayerChangedDimensionEvent(Player entity) {
			super(entity);
		}
	}
}
