// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: keeps each fill (x1, y1, x2, y2, colour) instead of drawing it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
	public final List<int[]> fills = new ArrayList<>();
	private final PoseStack pose = new PoseStack();

	public void m_280509_(int x1, int y1, int x2, int y2, int color) {
		fills.add(new int[] {x1, y1, x2, y2, color});
	}

	public PoseStack m_280168_() {
		return pose;
	}
}
