// Stand-in for Xaero's World Map's xaero.map.WorldMap: whether the map is loaded, and its element handler.
package xaero.map;

import xaero.map.element.MapElementRenderHandler;

public class WorldMap {
	public static boolean loaded;
	public static MapElementRenderHandler mapElementRenderHandler;
}
