package unnamed;

/** Media engine piece: the configuration a renderer is enabled with. */
public final class RendererSettings {
}
