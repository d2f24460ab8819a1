package com.garvolix.mall.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Screen helpers of the top-up tests. */
final class RechargeUi {
    private RechargeUi() {
    }

    /** Opens a top-up screen from its menu on the home tab, as a user does. */
    static <T extends Activity> T openFromHome(String menu, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.home_rv), menu);
        return AppRun.follow(type, 10000);
    }

    /** Opens a screen through the app's router (ActivityJumpUtils), as its ads, menus and orders do. */
    static <T extends Activity> T jump(int type, String data, Class<T> screen) {
        ActivityJumpUtils.jump(Robolectric.buildActivity(Activity.class).setup().get(), type, data, false);
        return AppRun.follow(screen, 10000);
    }

    /** Waits for the app to start an activity of this class; returns its intent. */
    static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        AppRun.until(type.getSimpleName() + " started", 10000, () -> {
            for (Intent i; (i = AppRun.nextStarted()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** All shown texts under v, each followed by "|". */
    static String shown(View v) {
        if (!v.isShown()) return "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(shown(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The shown view under root showing exactly text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Waits for a shown view with this text under root and taps it (or its clickable parent). */
    static void tap(View root, String text) {
        AppRun.step(20); // lets ButterKnife's one-click-per-frame guard re-arm
        AppRun.until("'" + text + "' shown", 10000, () -> find(root, text) != null);
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Waits until a dialog of this class is showing and returns it. */
    static <T extends Dialog> T dialog(Class<T> type) {
        AppRun.until(type.getSimpleName() + " shown", 10000,
                () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }
}
