// Stand-in for Umeng push's PushAgent (com.umeng.message; the served push 6.0.1 lacks
// addExclusiveAlias/removeAlias, which the app calls). Push is an outside service that commands the
// device and is not rebuilt: aliases are kept here (one per alias type) and each call reports its
// result through the callback on the main thread; the message handler is kept for the push service
// (getMessageHandler), which builds each arriving message's notification through it.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private final Map<String, String> aliases = new HashMap<>();
    private UmengMessageHandler messageHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /** Binds the alias to this device, replacing any earlier alias of the same type. */
    public synchronized void addExclusiveAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        boolean ok = alias != null && alias.length() > 0;
        if (ok) {
            aliases.put(aliasType, alias);
        }
        report(callBack, ok, ok ? "alias set" : "empty alias");
    }

    public synchronized void removeAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        boolean ok = alias != null && alias.equals(aliases.get(aliasType));
        if (ok) {
            aliases.remove(aliasType);
        }
        report(callBack, ok, ok ? "alias removed" : "alias not set");
    }

    private static void report(final UTrack.ICallBack callBack, final boolean ok, final String message) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(ok, message);
            }
        });
    }
}
