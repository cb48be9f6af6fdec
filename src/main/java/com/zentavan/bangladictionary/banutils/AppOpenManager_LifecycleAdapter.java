/*
 * Passes process lifecycle events to AppOpenManager by direct calls: callMethods ignores the
 * catch-all pass and forwards only ON_START to onStart. When a MethodCallsLogger is supplied, its
 * approveCall must agree first, which lets the lifecycle library keep one method from being called
 * more than once for the same event.
 */
package com.zentavan.bangladictionary.banutils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager receiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {

        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass serves ON_ANY handlers, and AppOpenManager has none, so it returns.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart",  1)) {
                receiver.onStart();
            }
        }
    }
}
