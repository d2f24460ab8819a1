package com.garvolix.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.my.model.UserInfoModel;

import java.time.Duration;
import java.util.Collections;

import mallserver.MallServer;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Test helper: runs the main looper while the app's background requests to the stand-in server finish. */
public final class AppRun {
    private AppRun() {
    }

    /** Runs the main looper in real time until the condition holds, or fails after the timeout. */
    public static void until(String what, long timeoutMs, BooleanSupplier done) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            step(50);
        }
    }

    /** Like until, but runs only what is due now: the app's timers don't move on while a reply is awaited. */
    public static void settle(String what, long timeoutMs, BooleanSupplier done) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets time pass: the main looper advances and background threads get to run. */
    public static void step(long ms) {
        try {
            Thread.sleep(ms / 2 + 1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs setup while the stand-in server holds its answers, then lets ms of app time pass before they come. */
    public static <T> T withServerHeld(long ms, Supplier<T> setup) {
        synchronized (ReflectionHelpers.<Object>getStaticField(MallServer.class, "state")) {
            T t = setup.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            return t;
        }
    }

    /** Logs phone in on the server, hands the session cookie to the app's cookie jar and lets the app fetch its user. */
    public static void login(String phone) {
        String cookie = MallServer.login(phone);
        HttpUrl url = HttpUrl.get(MallServer.baseUrl());
        String code = MallServer.userState(phone).get("inviteCode").getAsString();
        BooleanSupplier thisUser = () -> UserInfoModel.isLogined() && code.equals(UserInfoModel.getInviteCode());
        UserInfoModel.setUserInfoBean(null);
        long end = System.currentTimeMillis() + 10000;
        // Tried again if a late reply from before the cookie (another screen's request) changes the user first.
        while (!thisUser.getAsBoolean() && System.currentTimeMillis() < end) {
            BaseRetrofit.getPersistentCookieJar().saveFromResponse(url, Collections.singletonList(Cookie.parse(url, cookie)));
            BaseRetrofit.updateApiHost(MallServer.baseUrl()); // a new client reads the stored cookie, whichever jar took it
            boolean[] answered = new boolean[1];
            UserInfoModel.getUserInfo(model -> answered[0] = true);
            long wait = System.currentTimeMillis() + 2000;
            while (!answered[0] && System.currentTimeMillis() < wait) step(50);
            step(100);
        }
        until("user info", 0, thisUser);
    }

    /** All texts shown under v, each followed by "|", in view order. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The first TextView under v showing exactly text, or null. */
    public static TextView withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = withText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of this class; returns its intent. */
    public static Intent started(Class<?> type, long timeoutMs) {
        Intent[] found = new Intent[1];
        until(type.getSimpleName() + " started", timeoutMs, () -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the app to start an activity of this class and brings it up as Android would. */
    public static <T extends Activity> T follow(Class<T> type, long timeoutMs) {
        return Robolectric.buildActivity(type, started(type, timeoutMs)).setup().get();
    }

    /** The text of the latest toast ("" before any). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : text(t);
    }

    /** The text of a toast, plain or in the app's own toast view. */
    public static String text(Toast t) {
        return t.getView() == null ? ReflectionHelpers.getField(shadowOf(t), "text") : texts(t.getView()).replaceAll("\\|$", "");
    }

    /** Waits for a toast with this text (the app shows its toasts 300 ms late). */
    public static void toast(String text) {
        until("toast " + text, 10000, () -> text.equals(toast()));
    }

    /** All shown texts under v, each followed by "|". */
    public static String shown(View v) {
        if (!v.isShown()) return "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(shown(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The shown view under root showing exactly text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Waits for a shown view with this text under root and taps it (or its clickable parent). */
    public static void tap(View root, String text) {
        step(20); // lets ButterKnife's one-click-per-frame guard re-arm
        until("'" + text + "' shown", 10000, () -> find(root, text) != null);
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Waits until a dialog of this class is showing and returns it. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        until(type.getSimpleName() + " shown", 10000,
                () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }
}
