package dev.jalravan.xaeroworldborder.client.map;

/**
 * An axis-aligned border segment in world coordinates; the reader and renderer place and size it
 * from its center and half extents.
 */
record WorldBorderElement(double startX, double startZ, double endX, double endZ) {
	double centerX() {
		return (startX + endX) * 0.5D;
	}

	double centerZ() {
		return (startZ + endZ) * 0.5D;
	}

	double halfWidth() {
		return Math.abs(endX - startX) * 0.5D;
	}

	double halfHeight() {
		return Math.abs(endZ - startZ) * 0.5D;
	}
}
