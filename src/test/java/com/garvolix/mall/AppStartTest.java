/*
 * Runs the app's launcher start end to end. StartActivity is built and brought up, and the test
 * follows it into MainActivity. It waits for the home list to fill from MallServer and for the
 * device report to arrive, then draws the screen to a PNG. Each wait goes through AppRun, which
 * advances the looper while network threads run, so the steps depend on this order.
 */
package com.garvolix.mall;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import mallserver.MallServer;

/** The program's start: StartActivity as the launcher starts it, through to MainActivity with the home tab filled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void startReachesMainWithHomeFromServer() throws Exception {
        // setup runs the full create-to-visible sequence, as a launcher start would.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        System.out.println("screen: StartActivity");
        // Allows 15 s for the start screen to launch MainActivity, including any delays it posts.
        MainActivity main = AppRun.follow(MainActivity.class, 15000);
        System.out.println("screen: MainActivity");
        // The start screen has to finish itself when handing over, or it would stay on the back
        // stack.
        assertTrue(start.isFinishing());
        RecyclerView home = main.findViewById(R.id.home_rv);
        // The adapter may be set before data arrives, so the wait requires both a non-null adapter
        // and at least one item.
        AppRun.until("home sections from the server", 15000,
                () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        System.out.println("home tab: " + home.getAdapter().getItemCount() + " items");
        // BaseApplication reported this device's ids and push token to the server.
        AppRun.until("device report", 10000, () -> MallServer.devices().entrySet().stream().anyMatch(
                e -> e.getValue().getAsJsonObject().has("pushToken") && e.getValue().getAsJsonObject().has("ids")));
        View root = main.getWindow().getDecorView();
        // The decor view has its laid-out size from the configured qualifiers. NATIVE graphics
        // mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs creates missing folders.
        File png = new File("target/screenshots/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
