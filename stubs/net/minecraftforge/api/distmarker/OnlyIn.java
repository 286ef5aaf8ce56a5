// Stand-in for Forge's net.minecraftforge.api.distmarker.OnlyIn: marks a side-only class.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
	Dist value();
}
