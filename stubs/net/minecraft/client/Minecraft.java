// Stand-in for Minecraft's net.minecraft.client.Minecraft: the client instance, its level and its window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
	private static Minecraft instance;
	public ClientLevel f_91073_;
	private final Window window;

	public Minecraft(Window window) {
		this.window = window;
		instance = this;
	}

	public static Minecraft m_91087_() {
		return instance;
	}

	public Window m_91268_() {
		return window;
	}
}
