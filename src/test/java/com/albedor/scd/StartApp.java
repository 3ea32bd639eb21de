/*
 * A plain JUnit test that first checks that the app's application and launcher classes load. If
 * either does not, it prints the pom.xml exclusions and returns without failing. Otherwise it runs
 * the nested Booted class under Robolectric through its own JUnitCore and rethrows the first
 * failure. Booted walks to the main screen, idles, follows any screens opened meanwhile, prints
 * the visible view tree, and saves a PNG when the screen has been laid out.
 */
package com.albedor.scd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the MWS stand-in where the app's stage profile points, boots the app from
 * its manifest, starts the launcher activity and walks its steps and the login ({@link StartWalker}) to the
 * main screen, lets it run for -Dstart.seconds, prints the screen that shows and writes a screenshot to
 * -Dstart.png.
 * Surefire leaves it out of the tests; run it with {@code mvn test -Dtest=StartApp}.
 */
public class StartApp {

    private static final String[] START_PATH = {
            "com.albedor.scd.app.ScdApplication",
            "com.albedor.tpmw.core.app.presentation.launch.launcher.view.LauncherActivity"};

    @Test
    public void start() throws Exception {
        for (String name : START_PATH) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                System.out.println(name + " is not in the build yet. Parts still left out (pom.xml):");
                // (?s) lets the lazy group span lines; only the first excludes block is listed.
                Matcher m = Pattern.compile("(?s)<excludes>(.*?)</excludes>")
                        .matcher(new String(Files.readAllBytes(Paths.get("pom.xml"))));
                m.find();
                Matcher entry = Pattern.compile("<exclude>([^<]+)</exclude>").matcher(m.group(1));
                while (entry.find()) {
                    System.out.println("  " + entry.group(1));
                }
                return;
            }
        }
        // The outer class has no Robolectric runner, so the booted app only starts inside this
        // nested run.
        org.junit.runner.Result result = new org.junit.runner.JUnitCore().run(Booted.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            // Throwing ends the loop, so only the first failure is reported, with its cause.
            throw new AssertionError(failure.getMessage(), failure.getException());
        }
    }

    /** The app booted by Robolectric from its manifest. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Booted {

        @Test
        public void start() throws Exception {
            // The stand-ins start in the app's sandbox; the launch begins behind the APK signature check.
            System.out.println("MWS stand-in: stageHost=" + StageServer.get().getStageHost());
            StartWalker walker = new StartWalker();
            Activity shown = walker.walkToMain();
            System.out.println("Screens: " + walker.shown);
            // Each round moves the main looper on by 100 ms of emulated time and sleeps 100 ms of
            // real time for background threads. The default of 2 seconds gives 20 rounds.
            long seconds = Long.getLong("start.seconds", 2);
            for (int i = 0; i < seconds * 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(100);
            }
            Intent next;
            // getNextStartedActivity removes the intent it returns. Each newly built screen is
            // then asked for the screen it opened, until none did.
            while ((next = shadowOf(shown).getNextStartedActivity()) != null) {
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Screen: " + shown.getClass().getName());
            View root = shown.getWindow().getDecorView();
            print(root, "  ");
            String png = System.getProperty("start.png", "target/start.png");
            // A decor view that has not been laid out has zero size, and no bitmap can be made for
            // it, so no file is written.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                // Native graphics mode makes draw paint real pixels into the bitmap.
                root.draw(new android.graphics.Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screenshot: " + png);
            }
        }

        private static void print(View view, String indent) {
            // A view that is not visible hides its whole subtree, children included.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }

        private static String idName(View view) {
            try {
                // An id with no resource entry makes this throw, and the number is printed
                // instead.
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                return Integer.toString(view.getId());
            }
        }
    }
}
