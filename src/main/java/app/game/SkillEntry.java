package app.game;

/** One tier of one of the hero's four skills; entry 3 * skill + tier of Player.skills. */
public final class SkillEntry {
    /** The name of each skill's three tiers. */
    public static final String[] skillNames = {"旋风斩", "旋风斩·贰", "旋风斩·叁", "破空击", "破空击·贰", "破空击·叁",
            "冰封刃", "冰封刃·贰", "冰封刃·叁", "烈焰斩", "烈焰斩·贰", "烈焰斩·叁"};
    private static final String[] DESCRIPTIONS = {"挥刃旋转，伤害身边的敌人。", "旋转更快，伤害提升。", "旋风扩大，伤害大幅提升。",
            "向前突刺，击穿一线的敌人。", "突刺更远，伤害提升。", "突刺带起气浪，伤害大幅提升。",
            "以寒气伤敌，使其行动迟缓。", "寒气更盛，迟缓更久。", "冰封敌人，使其无法行动。",
            "以烈焰斩敌，使其持续灼烧。", "火势更猛，灼烧更久。", "烈焰冲天，伤害大幅提升。"};
    /** Skill points that each tier costs; a skill's first tier comes learned. */
    private static final short[] COSTS = {0, 2, 4};

    private final int index;
    /** 0 while not learned. */
    public short level;

    SkillEntry(int index) {
        this.index = index;
        // Entries whose index is a multiple of 3, each skill's first tier, start learned.
        level = (short) (index % 3 == 0 ? 1 : 0);
    }

    public int getCost() {
        // Tier 0 is free, tier 1 costs 2 points and tier 2 costs 4.
        return COSTS[index % 3];
    }

    public int getNameIndex() {
        return index;
    }

    public String getLevelText() {
        // Always quotes the tier-1 and tier-2 costs, whatever this entry's own tier.
        return skillNames[index] + "（升阶消耗" + COSTS[1] + "、" + COSTS[2] + "技能点）";
    }

    public String getDescription() {
        return DESCRIPTIONS[index];
    }
}
