package app.game;

/** A quest: its name, its two lines of detail and how far it has come. */
public final class MenuItem {
    /** Each quest's name, goal and reward. */
    private static final String[][] QUESTS = {
            {"初到梁城", "前往梁城，与守城的将领会面。", "奖励：恢复药水×2"},
            {"城外探路", "查明城外韩军的营地所在。", "奖励：技能点×1"},
            {"夜袭粮仓", "烧毁韩军囤积在山谷的粮草。", "奖励：恢复药水×3"},
            {"救援百姓", "护送被困的百姓回到城中。", "奖励：攻击力提升"},
            {"击退先锋", "击败韩军的先锋部队。", "奖励：技能点×2"},
            {"修筑城防", "为守城器械找齐所需的木料。", "奖励：恢复药水×5"},
            {"决战城下", "在城下击败韩军的主将。", "奖励：技能点×3"}};
    /**
     * Built when the class loads; resetGame replaces the whole set for a new game.
     */
    public static MenuItem[] items = newQuests();

    /** 0 not yet given, 1 active, 99 done but not handed in, 100 complete. */
    public int state;
    public String name;
    /**
     * The index into QUESTS. Saves store only each quest's state, in array order, so reordering
     * QUESTS shifts the saved states onto other quests.
     */
    private final int index;

    private MenuItem(int index) {
        this.index = index;
        name = QUESTS[index][0];
    }

    /** The quests of a new game: the first one given. */
    public static MenuItem[] newQuests() {
        MenuItem[] quests = new MenuItem[QUESTS.length];
        for (int i = 0; i < quests.length; i++) {
            quests[i] = new MenuItem(i);
        }
        // Only the first quest starts active.
        quests[0].state = 1;
        return quests;
    }

    public String getPrimaryText() {
        return QUESTS[index][1];
    }

    public String getSecondaryText() {
        return QUESTS[index][2];
    }
}
