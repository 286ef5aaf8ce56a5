// Stand-in for Xaero's World Map's xaero.map.element.MapElementRenderProvider: hands the map its elements.
package xaero.map.element;

public abstract class MapElementRenderProvider<E, C> {
	public abstract void begin(int location, C context);

	public abstract boolean hasNext(int location, C context);

	public abstract E getNext(int location, C context);

	public abstract void end(int location, C context);
}
