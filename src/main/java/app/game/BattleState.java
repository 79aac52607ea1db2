package app.game;

/** The battle tutorial: while it runs, only its next expected region counts as a hit. */
public final class BattleState {
    public static boolean tutorialActive;
    /**
     * One shared instance holds the tutorial's step and targets.
     */
    public static BattleState instance = new BattleState();
    public int tutorialStep;
    /** Each step's {layer, part}. */
    public int[][] tutorialTargets = new int[0][];
    public boolean stepConsumed;
}
