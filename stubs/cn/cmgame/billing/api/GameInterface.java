/* Stand-in for the billing SDK's GameInterface: no store is here, so every order answers unpaid; only a test's own call to answerPaid changes that. */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.widget.Toast;

public class GameInterface {
    public interface BillingCallback {
        void onResult(boolean paid);
    }

    private static boolean paid;

    /** For tests only: whether the orders that follow answer paid. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public static void doBilling(Activity activity, String code, boolean repeatable, BillingCallback callback) {
        callback.onResult(paid);
    }

    public static void viewMoreGames(Activity activity) {
        Toast.makeText(activity, "更多游戏", Toast.LENGTH_SHORT).show();
    }
}
