package yc.shop;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

/** Sends an order to the billing SDK and keeps its answer until PurchaseRewards.grantPurchase reads it. */
public final class GameSettings {
    /** 0 ready for an order, 1 an order is out or answered. */
    public static int state;
    /** 0 shows the offer window whole, else clipped to its middle. */
    public static int displayMode;
    private static int result;

    /** 100 paid, -1 not paid, 0 no answer yet. */
    public static int getResult() {
        return result;
    }

    public static void order(Activity activity, String code, boolean repeatable) {
        state = 1;
        // Cleared before billing, because the callback may answer before doBilling returns.
        result = 0;
        // Paid maps to 100 and unpaid to -1; 0 remains only while no answer has come.
        GameInterface.doBilling(activity, code, repeatable, paid -> result = paid ? 100 : -1);
    }
}
