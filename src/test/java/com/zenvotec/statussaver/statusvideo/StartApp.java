/*
 * Launches whichever activity the package's launcher intent names, while a local ConfigServer
 * answers the ad-config request. It then advances the main looper by five simulated seconds and
 * renders the window's decor view into a PNG. The server is closed once its reply has been
 * handled, so it serves that one request only.
 */
package com.zenvotec.statussaver.statusvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would, under Robolectric, with the stand-in ad config served on
 * this machine; after 5 s it draws the screen into target/screen.png. Not a test: run it with
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The activity is looked up from the manifest rather than named, so the capture follows
        // whatever activity the launcher entry points to.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity;
        try (ConfigServer server = new ConfigServer(ConfigServer.standInConfig())) {
            // setup drives create, start and resume. awaitReply then returns once the config
            // response has been run on the main looper.
            activity = Robolectric.buildActivity(launcher, launch).setup().get();
            server.awaitReply();
        }
        // Five simulated seconds let delayed UI changes run before the capture, such as the close
        // button that LoadingActivityTest expects at five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        View screen = activity.getWindow().getDecorView();
        // The view is measured and laid out at a fixed 1080 by 1920, so the picture doesn't depend
        // on the emulated display.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + launcher.getSimpleName() + ": " + png);
    }
}
