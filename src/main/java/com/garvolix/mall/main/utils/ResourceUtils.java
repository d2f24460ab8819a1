/*
 * Resolves strings, colors, drawables, asset streams and HTML text by first searching resource
 * packages loaded from .apk files under the app's files directory, then falling back to the app's
 * own resources. The constructor, reached through the lazily created singleton, starts
 * loadResource, which rebuilds the shared list of AssetManager and Resources pairs on an io
 * thread, one pair per .apk. Each hcGet method turns the app's resource id into its entry name,
 * looks that name up in each loaded package in list order, and returns the first hit. The static
 * hc helpers and batch setters all go through the singleton, so they see the same list.
 */
package com.garvolix.mall.main.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvolix.mall.main.base.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResourceUtils {
    /**
     * Created on the first getInstance call; the synchronized recheck keeps two racing threads
     * from each building an instance and each starting a load.
     */
    private static ResourceUtils resourceUtils;

    /**
     * One entry per loaded .apk, in directory listing order, which is also lookup priority. A
     * copy-on-write list lets lookups iterate while the io thread clears and refills it without a
     * ConcurrentModificationException.
     */
    private List<LoadClass> mLoadClasses = new CopyOnWriteArrayList<>();

    /**
     * Loading runs asynchronously, so lookups made right after construction may find the list
     * still empty and fall back to the app's own resources.
     */
    public ResourceUtils() {
        loadResource();
    }

    public static ResourceUtils getInstance() {
        if (null == resourceUtils) {
            synchronized (ResourceUtils.class) {
                if (null == resourceUtils) {
                    resourceUtils = new ResourceUtils();
                }
            }
        }
        return resourceUtils;
    }

    /**
     * Pairs ids[i] with stringIds[i], so stringIds must be at least as long as ids. Ids not found
     * in the activity are skipped, and each text goes through hcString, so a loaded package's
     * string with the same entry name wins.
     */
    public static void batchSetString(Activity activity, int[] ids, int[] stringIds) {
        for (int i = 0; i < ids.length; i++) {
            TextView view = activity.findViewById(ids[i]);
            if (view != null) {
                view.setText(hcString(stringIds[i]));
            }
        }
    }

    /**
     * Same index pairing as the Activity overload, searching the dialog's views.
     */
    public static void batchSetString(Dialog activity, int[] ids, int[] stringIds) {
        for (int i = 0; i < ids.length; i++) {
            TextView view = activity.findViewById(ids[i]);
            if (view != null) {
                view.setText(hcString(stringIds[i]));
            }
        }
    }

    /**
     * Same index pairing, searching the given view and its children.
     */
    public static void batchSetString(View activity, int[] ids, int[] stringIds) {
        for (int i = 0; i < ids.length; i++) {
            TextView view = activity.findViewById(ids[i]);
            if (view != null) {
                view.setText(hcString(stringIds[i]));
            }
        }
    }

    /**
     * Sets literal texts with no resource lookup; stringTexts must be at least as long as ids.
     */
    public static void batchSetString(Dialog activity, int[] ids, String[] stringTexts) {
        for (int i = 0; i < ids.length; i++) {
            TextView view = activity.findViewById(ids[i]);
            if (view != null) {
                view.setText(stringTexts[i]);
            }
        }
    }

    public static void batchSetString(Activity activity, int[] ids, String[] stringTexts) {
        for (int i = 0; i < ids.length; i++) {
            TextView view = activity.findViewById(ids[i]);
            if (view != null) {
                view.setText(stringTexts[i]);
            }
        }
    }

    /**
     * Images come from hcMipmap, so a loaded package only overrides one that it holds as a mipmap
     * with the same entry name; the app fallback resolves the id whatever its type.
     */
    public static void batchSetImage(Activity activity, int[] ids, int[] stringIds) {
        for (int i = 0; i < ids.length; i++) {
            ImageView view = activity.findViewById(ids[i]);
            if (view != null) {
                view.setImageDrawable(hcMipmap(stringIds[i]));
            }
        }
    }

    public static void batchSetImage(View activity, int[] ids, int[] stringIds) {
        for (int i = 0; i < ids.length; i++) {
            ImageView view = activity.findViewById(ids[i]);
            if (view != null) {
                view.setImageDrawable(hcMipmap(stringIds[i]));
            }
        }
    }

    /**
     * Backgrounds also resolve through hcMipmap, so a package drawable of type drawable with that
     * name is not picked up.
     */
    public static void batchSetBackground(Activity activity, int[] ids, int[] drawableIds) {
        for (int i = 0; i < ids.length; i++) {
            View view = activity.findViewById(ids[i]);
            if (view != null) {
                view.setBackground(hcMipmap(drawableIds[i]));
            }
        }
    }

    public static void batchSetBackground(View activity, int[] ids, int[] drawableIds) {
        for (int i = 0; i < ids.length; i++) {
            View view = activity.findViewById(ids[i]);
            if (view != null) {
                view.setBackground(hcMipmap(drawableIds[i]));
            }
        }
    }

    /**
     * Stops at the shorter array: with three views and two ids, the third view keeps its text.
     * Entries in views must not be null.
     */
    public static void batchSetString(TextView[] views, int[] stringIds) {
        for (int i = 0; i < views.length; i++) {
            if (i < stringIds.length) {
                views[i].setText(hcString(stringIds[i]));
            }
        }
    }

    public static void batchSetImage(ImageView[] views, int[] stringIds) {
        for (int i = 0; i < views.length; i++) {
            if (i < stringIds.length) {
                views[i].setImageDrawable(hcMipmap(stringIds[i]));
            }
        }
    }

    /**
     * Directory scanned by loadResource for .apk files; the trailing slash lets callers append a
     * file name directly.
     */
    public String getResourcePath() {
        return BaseApplication.getContext().getFilesDir() + "/Resource/";
    }

    public String getApkPath() {
        return BaseApplication.getContext().getCacheDir() + "/apk/";
    }

    /**
     * Calling it again rescans the directory, but the list is cleared first, so lookups made while
     * the scan runs see fewer or no packages.
     */
    public void loadResource() {
        // just(1) only triggers the chain; observeOn moves the listing and asset setup onto an io
        // thread, off the caller's thread.
        Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe((it) -> {
                    mLoadClasses.clear();

                    try {
                        File file = new File(getResourcePath());
                        file.exists();
                        // With no directory the list stays empty and every lookup falls back to
                        // the app.
                        if (file.isDirectory()) {
                            for (File fp : file.listFiles()) {
                                if (fp.isFile() && fp.getPath().endsWith(".apk")) {
                                    AssetManager assetManager;
                                    // AssetManager is built and addAssetPath invoked reflectively
                                    // because neither is public API. The catch sits outside the
                                    // loop, so one failure ends the scan and keeps only the
                                    // packages added before it.
                                    assetManager = AssetManager.class.newInstance();
                                    Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
                                    addAssetPath.invoke(assetManager, fp.getPath());
                                    // Uses the app's display metrics and configuration so
                                    // qualifiers such as density and locale resolve in the package
                                    // the same way as in the app.
                                    Resources resources = new Resources(assetManager, BaseApplication.getContext().getResources().getDisplayMetrics(), BaseApplication.getContext().getResources().getConfiguration());
                                    mLoadClasses.add(new LoadClass(assetManager, resources));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    private static class LoadClass {
        final AssetManager mAssetManager;
        final Resources mResources;

        LoadClass(AssetManager assetManager, Resources resources) {
            mAssetManager = assetManager;
            mResources = resources;
        }
    }

    public final Drawable hcGetDrawable(int ResId) {
        return hcGetDrawable(ResId, "drawable");
    }

    public final Drawable hcGetMipmap(int ResId) {
        return hcGetDrawable(ResId, "mipmap");
    }

    /**
     * Matches by name, not id: for an app id whose entry name is ic_back, it asks each loaded
     * package for ic_back of the given type under the fixed package name and returns the first
     * non-null drawable. Otherwise it loads the app's own id, and returns null if that id is
     * missing too.
     */
    public final Drawable hcGetDrawable(int ResId, String type) {
        for (LoadClass lc : mLoadClasses) {
            try {
                int iconId = lc.mResources.getIdentifier(BaseApplication.getContext().getResources().getResourceEntryName(ResId), type, "plugin.fcd.com.plugin");
                if (iconId != 0) {
                    Drawable drawable = lc.mResources.getDrawable(iconId);
                    if (drawable != null) {
                        return drawable;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            return BaseApplication.getContext().getResources().getDrawable(ResId);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Same name lookup for colors; a package color equal to 0 (fully transparent) counts as not
     * found and the search moves on. Returns 0 when the app lookup fails too.
     */
    public final int hcGetColor(int ResId) {
        for (LoadClass lc : mLoadClasses) {
            try {
                int iconId = lc.mResources.getIdentifier(BaseApplication.getContext().getResources().getResourceEntryName(ResId), "color", "plugin.fcd.com.plugin");
                if (iconId != 0) {
                    int color = lc.mResources.getColor(iconId);
                    if (color != 0) {
                        return color;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            return BaseApplication.getContext().getResources().getColor(ResId);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Opens the path in each loaded package's assets, then in the app's assets, and returns null
     * when none has it. The caller owns the returned stream and must close it.
     */
    public final InputStream hcAssetsInputStream(String Res) {
        for (LoadClass lc : mLoadClasses) {
            try {
                InputStream in = lc.mAssetManager.open(Res);
                if (in != null) {
                    return in;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            return BaseApplication.getContext().getAssets().open(Res);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null instead of throwing when neither a loaded package nor the app has the string.
     */
    public final String hcGetString(int ResId) {
        for (LoadClass lc : mLoadClasses) {
            try {
                int iconId = lc.mResources.getIdentifier(BaseApplication.getContext().getResources().getResourceEntryName(ResId), "string", "plugin.fcd.com.plugin");
                if (iconId != 0) {
                    String str = lc.mResources.getString(iconId);
                    if (str != null) {
                        return str;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            return BaseApplication.getContext().getResources().getString(ResId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * formatArgs are applied by whichever Resources supplies the string, so a package override
     * must accept the same placeholders.
     */
    public final String hcGetString(int ResId, Object... formatArgs) {
        for (LoadClass lc : mLoadClasses) {
            try {
                int iconId = lc.mResources.getIdentifier(BaseApplication.getContext().getResources().getResourceEntryName(ResId), "string", "plugin.fcd.com.plugin");
                if (iconId != 0) {
                    String str = lc.mResources.getString(iconId, formatArgs);
                    if (str != null) {
                        return str;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            return BaseApplication.getContext().getResources().getString(ResId, formatArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String hcHtml(String name) {
        return getInstance().hcGetHtml(name);
    }

    /**
     * Searches only the htmls asset folder of loaded packages by exact file name, with no fallback
     * to the app's assets; with no match the result is an empty string.
     */
    public final String hcGetHtml(String name) {
        String result = "";
        for (LoadClass lc : mLoadClasses) {
            try {
                AssetManager assetManager = lc.mAssetManager;
                String[] strs = assetManager.list("htmls");
                InputStream in;
                for (int index = 0; index < strs.length; index++) {
                    String pngname = strs[index];
                    if (!TextUtils.isEmpty(pngname)) {
                        if (name.equals(pngname)) {
                            in = assetManager.open("htmls" + "/" + pngname);
                            ByteArrayOutputStream bout = new ByteArrayOutputStream();
                            // Copies in 1024-byte chunks; toString decodes the bytes with the
                            // platform default charset.
                            byte[] b = new byte[1024];
                            int n;
                            while ((n = in.read(b)) != -1) {
                                bout.write(b, 0, n);
                            }
                            bout.close();
                            in.close();
                            return bout.toString();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Like the other static shortcuts, this goes through getInstance, so the first call anywhere
     * starts the background load.
     */
    public static Drawable hcDrawable(int ResId) {
        return getInstance().hcGetDrawable(ResId);
    }

    public static Drawable hcMipmap(int ResId) {
        return getInstance().hcGetMipmap(ResId);
    }

    public static String hcString(int ResId) {
        return getInstance().hcGetString(ResId);
    }

    public static int hcColor(int ResId) {
        return getInstance().hcGetColor(ResId);
    }

    public static String hcString(int ResId, Object... formatArgs) {
        return getInstance().hcGetString(ResId, formatArgs);
    }
}
