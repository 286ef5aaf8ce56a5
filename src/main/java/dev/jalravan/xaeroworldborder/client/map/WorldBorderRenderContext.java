/*
 * Holds the state for drawing world border elements on a map: the dimension shown, camera
 * position, scales, screen size, and a one-pass iterator over the elements.
 */
package dev.jalravan.xaeroworldborder.client.map;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

final class WorldBorderRenderContext {

  ResourceKey<Level> mapDimension;
  double cameraX;
  double cameraZ;
  double scale = 1.0D;
  double backgroundCoordinateScale = 1.0D;
  int screenWidth;
  int screenHeight;
  /**
   * Starts empty, so a pass made before setElements draws nothing; each call replaces the
   * iterator, and it can be consumed only once.
   */
  Iterator<WorldBorderElement> elements = Collections.emptyIterator();

  void setElements(List<WorldBorderElement> elements) {
    this.elements = elements.iterator();
  }
}
