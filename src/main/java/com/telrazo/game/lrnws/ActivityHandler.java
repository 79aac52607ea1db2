/*
 * Keeps a JLZGActivuty reference and receives handler messages, taking no action on any of them.
 */
package com.telrazo.game.lrnws;

import android.os.Handler;
import android.os.Message;

final class ActivityHandler extends Handler {

    final JLZGActivuty activity;

    ActivityHandler(JLZGActivuty activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
    }

}
