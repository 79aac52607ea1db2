package app.game;

import javax.microedition.lcdui.Graphics;

/** The hero's sprite: a body, a head, a belt and a weapon, with a burst of colour for each skill's actions. */
public final class Sprite {
    /** Colours of the five weapons, also worn as the belt. */
    static final int[] WEAPON_COLORS = {0x9E9E9E, 0xB0BEC5, 0x4FC3F7, 0xE53935, 0xAB47BC};
    /** Colours of the four skills' bursts; action 11 + 3 * skill + tier shows a skill. */
    static final int[] SKILL_COLORS = {0xFFB300, 0x00E5FF, 0x82B1FF, 0xFF5722};
    /** What each part of the sprite shows: 0 the belt, 3 the weapon, by weapon slot. */
    public final byte[] variants = new byte[4];

    private static int frameCount(int action) {
        // Action 0 has 4 frames; every other action has 6.
        return action == 0 ? 4 : 6;
    }

    /** Draws the sprite standing on (x, y); mode is the player's draw mode, the same for every action here. */
    public void draw(Graphics g, int action, int frame, int x, int y, boolean flip, int mode) {
        // Odd frames lower the body by 2 pixels.
        int bob = frame % 2 * 2;
        if (action >= 11) {
            // The burst grows with tier and frame. For example, action 15 (skill 1, tier 1) at
            // frame 2 gives 30 + 15 + 8 = 53.
            int size = 30 + (action - 11) % 3 * 15 + frame % frameCount(action) * 4;
            // The % 4 keeps the colour index in range for actions above 22.
            g.setColor(SKILL_COLORS[(action - 11) / 3 % 4]);
            g.fillRect(x - size / 2, y - 40 - size / 2, size, size);
        }
        g.setColor(0x3949AB);
        g.fillRect(x - 15, y - 60 + bob, 30, 60 - bob);
        g.setColor(WEAPON_COLORS[variants[0]]);
        g.fillRect(x - 15, y - 30 + bob, 30, 6);
        g.setColor(0xFFCC80);
        g.fillRect(x - 10, y - 80 + bob, 20, 20);
        g.setColor(WEAPON_COLORS[variants[3]]);
        // When flipped, the weapon is drawn on the left side.
        g.fillRect(flip ? x - 25 : x + 17, y - 70 + bob, 8, 50);
    }

    /** The bounds of the action's frames around its standing point; moves state[0] on to the next frame. */
    public short[] getBounds(short action, short[] state) {
        // Wraps within the action's frame count; for example, action 0 goes 0, 1, 2, 3, 0.
        state[0] = (short) ((state[0] + 1) % frameCount(action));
        // The same 60x80 box, starting at (-30, -80), for every action.
        return new short[]{-30, -80, 60, 80};
    }
}
