package app.game;

/** The title's effect layer: made when the title loads, dropped when it is left. */
public final class EffectLayer {
}
