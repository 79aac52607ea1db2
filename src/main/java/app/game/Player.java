package app.game;

/** The hero: stats, skills, weapon and state flags. */
public final class Player {
    /** Set only by the paid full-version purchase; the maps past the trial's need it. */
    public static boolean fullVersion;
    /** Set when the trial offer is turned down. */
    public static boolean allUnlocked;
    /** Attack that each weapon slot adds. */
    public static final int[] weaponAttack = {0, 20, 40, 60, 80};

    /** 4 skills x 3 tiers. */
    public final SkillEntry[] skills = new SkillEntry[12];
    /** The tier each skill has reached, 0 to 2. */
    public final short[] skillLevels = new short[4];
    /** 0 level, 2/3 HP/max, 4/5 MP/max, 6 attack, 7 defence, 8 agility, 11 skill points left. */
    public final int[] stats = new int[12];
    public int drawMode;
    /** The weapon in hand. */
    public int slot;
    /** State flags: 16384 dead, 8192 hurt. */
    public int flags;
    public short action;
    public int x;
    public int y;

    public Player() {
        for (int i = 0; i < skills.length; i++) {
            skills[i] = new SkillEntry(i);
        }
        // Heroes start at level 1; the SkillEntry constructor leaves every skill's first tier
        // learned.
        stats[0] = 1;
    }

    public Sprite getSprite() {
        return GameCore.sprites[GameCore.spriteIndex];
    }

    /** Shows a variant of a part on the sprite: parts 0 and 3 show a weapon slot. */
    public void setValue(int part, int variant) {
        // Stored as a byte; parts 0 and 3 index WEAPON_COLORS, so their variants must be 0 to 4.
        getSprite().variants[part] = (byte) variant;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public void clearState(int flag) {
        // Clears only the given bits; the other flags are kept.
        flags &= ~flag;
    }

    /** Clears the hero's state flags and action. */
    public static void clearState() {
        // Acts on players[0] only, and clears every flag.
        GameCore.players[0].flags = 0;
        GameCore.players[0].action = 0;
    }

    public void setAction(short action) {
        this.action = action;
    }

    /** Takes owned weapon n in hand. */
    public void upgrade(int n) {
        slot = n;
        setValue(3, n);
        setValue(0, n);
    }

    /** Rises n levels, with full HP and MP. */
    public void levelUp(int n) {
        stats[0] += n;
        // refresh runs first, so the new maximums apply. For example, going from level 1 up 2
        // levels gives 140 HP and 70 MP.
        GameCore.refresh();
        stats[2] = stats[3];
        stats[4] = stats[5];
    }
}
