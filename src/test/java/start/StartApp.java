/*
 * Starts the backend and then launches the app the way the launcher would. It resolves the
 * MAIN/LAUNCHER activity from the package manager, builds that activity through setup and gives
 * the main looper one second of time. It then draws the window's decor view into a bitmap and
 * writes it as a PNG. The backend is stopped whether or not this succeeds.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the backend stand-in, then the app as Android starts it, the
 * manifest's MAIN/LAUNCHER activity in the manifest's application, and a picture of the first
 * screen in target/first-screen.png. Run only by name: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // getLaunchIntentForPackage returns null when the manifest has no launcher activity,
            // which then fails with a NullPointerException on the next line.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(first, launch).setup().get();
            // Runs work posted with delays of up to one second, so screens that load after a short
            // delay appear in the picture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            View decor = screen.getWindow().getDecorView();
            // The qualifiers w360dp-h640dp-xhdpi set a 2.0 density, so the decor view, and this
            // bitmap, measure 720 × 1280 pixels.
            Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(picture));
            // The build.dir system property picks the folder, with target used when it is unset.
            File png = new File(System.getProperty("build.dir", "target"), "first-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 is ignored here.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] " + app.getClass().getName() + " started " + first.getName() + "; first screen: " + png.getAbsolutePath());
        } finally {
            // Stops the backend even if launching or drawing threw an exception.
            Backend.stop();
        }
    }
}
