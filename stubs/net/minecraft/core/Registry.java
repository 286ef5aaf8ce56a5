// Stand-in for Minecraft's net.minecraft.core.Registry: only the type of registry keys.
package net.minecraft.core;

public interface Registry<T> {
}
