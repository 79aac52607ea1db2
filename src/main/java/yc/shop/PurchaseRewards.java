/*
 * Turns shop purchases into in-game rewards. purchase records the chosen index and, when
 * GameSettings.state is 0, places an order with the matching product code and repeat flag.
 * grantPurchase reads the result and, on 100, grants the reward for purchaseIndex, saves the
 * record store and shows a tip. A result of 100 or -1 resets GameSettings.state to 0, so the next
 * order can be placed.
 */
package yc.shop;

import cn.cmgame.billing.api.GameInterface;

import com.telrazo.game.lrnws.JLZGActivuty;

import app.game.RecordStore;
import app.game.MenuScreen2;
import app.game.Player;
import app.game.GameCore;

public final class PurchaseRewards {
    /**
     * Indexed like purchaseIndex: 0 is the full-version unlock, 1 to 4 are the weapons, 5 is the
     * potion pack, 6 is double attack, 7 is five levels, 8 is one potion and 9 is revive.
     */
    public static final String[] itemDescriptions = {"试玩到此结束,过硬的游戏打击感,电影般演出的优质剧本,超长的游戏内容和流程,只需动动手指即可体验全部剧情.仅需4元。", "断刃，一定几率攻击暴击，攻击力+20！", "冰息，一定几率产生冰冻效果，攻击力+40！", "赤凰，一定几率定几率使对方受到灼烧伤害！攻击力+60！", "穿云，一定几率使对方眩晕！攻击力+80！",
            "药瓶不足，可购买药水礼包，获得20瓶恢复药水，每瓶恢复30%血量和100%魔法，仅需2元。", "攻击力太低砍不动敌人怎么办，双倍攻击就在向您招手！",
            "平时太忙,没有时间练级?动动手指英雄立即提升5级，提升角色属性！", "获得1瓶恢复药水，恢复30%血量和100%魔法", "您已死亡，是否心有不甘？立即复活主角，砍翻对手！仅需10元。"};

    private static final String[] purchaseMessages = {"硬卡购买成功", "断刃：购买成功", "冰息：购买成功",
            "赤凰：购买成功", "穿云：购买成功", "药水礼包购买成功",
            "生数倍攻击购买成功", "恭喜连升5级", "购买成功", "复活啦"};

    public static boolean doubleAttack = false;

    /**
     * Sent with the product code as the second order argument, and only index 0 is false.
     */
    public static boolean[] repeatableFlags = {false, true, true, true, true, true, true, true, true, true, true, true, true, true, true,};

    public static String[] productCodes = {

            "001", "002", "003", "004",
            "005", "008", "006", "007",
            "009", "010", "011", "012", "013",
            "014", "015"};

    /**
     * purchase indexes both 15-entry arrays with it, so callers must pass a value from 0 to 14.
     */
    public static int purchaseIndex;

    public static int pending;

    public static void grantPurchase() {
        // 100 表示支付成功，-1 表示支付失败
        if (GameSettings.getResult() == 100) {
            if (purchaseIndex > 0 && purchaseIndex <= 4) {
                MenuScreen2.lockedFlags[purchaseIndex] = false;
            }
            if (purchaseIndex == 0) {
                Player.fullVersion = true;
                GameCore.progressFlags[51] = 1;
                GameCore.setScene((byte) 4);
            }
            if (purchaseIndex == 5) {
                GameCore.potionCount += 20;
                GameCore.lowPotionPrompt = false;
            }
            if (purchaseIndex == 6) {
                doubleAttack = true;
            }
            if (purchaseIndex == 7) {
                GameCore.players[0].levelUp(5);
            }
            if (purchaseIndex == 8) {
                GameCore.potionCount++;
            }
            if (purchaseIndex == 9) {
                // 复活：恢复满血满魔
                GameCore.players[0].clearState(16384);
                GameCore.players[0].clearState(8192);
                GameCore.players[0].stats[2] = GameCore.players[0].stats[3];
                GameCore.players[0].stats[4] = GameCore.players[0].stats[5];
                GameCore.players[0].setAction((short) 0);
                GameCore.setScene((byte) 4);
                MenuScreen2.hasPrompt = false;
            }
            // Indices 10 to 14 have product codes but no text in itemDescriptions or
            // purchaseMessages, which hold only ten entries each.
            if (purchaseIndex == 10) {
                GameCore.players[0].levelUp(2);
            }
            if (purchaseIndex == 11) {
                GameCore.players[0].levelUp(3);
            }
            if (purchaseIndex == 12) {
                GameCore.potionCount += 350;
            }
            if (purchaseIndex == 13) {
                GameCore.potionCount += 50;
            }
            if (purchaseIndex == 14) {
                GameCore.potionCount += 80;
            }

            // 保存购买记录
            RecordStore.save(RecordStore.NAME, RecordStore.data);
            GameCore.showTip = true;
            // 购买成功提示
            GameCore.tipText = "恭喜购买成功！！";

            // Reset only after a 100 or -1 result, and any other value leaves state unchanged, so
            // purchase places no new order while it is nonzero.
            GameSettings.state = 0;
        } else if (GameSettings.getResult() == -1) {
            GameSettings.state = 0;
        }
    }

    /**
     * The index is stored before the state check, so it replaces the index grantPurchase will
     * reward even when no new order is placed.
     */
    public static void purchase(int index) {
        purchaseIndex = index;
        if (GameSettings.state == 0) {
            GameSettings.order(JLZGActivuty.instance, productCodes[index],
                    repeatableFlags[index]);
        }
    }

    public static void showMoreGames() {
        GameInterface.viewMoreGames(JLZGActivuty.instance);
    }
}
