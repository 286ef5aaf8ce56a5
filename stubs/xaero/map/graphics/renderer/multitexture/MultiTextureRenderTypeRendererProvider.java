// Stand-in for Xaero's World Map's xaero.map.graphics.renderer.multitexture.MultiTextureRenderTypeRendererProvider.
package xaero.map.graphics.renderer.multitexture;

public class MultiTextureRenderTypeRendererProvider {
}
