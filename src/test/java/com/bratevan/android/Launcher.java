package com.bratevan.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app as the launcher does and prints the texts of the screen that it shows. Not a
 * test: run it with `mvn -q test -Dtest=Launcher` while the stub server runs on its default port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class Launcher extends TestSupport {

    /**
     * Starts no server. This relies on the one already running, as the class comment says.
     */
    @Override
    public void startServer() {
    }

    /**
     * Takes the activity through pause, stop and destroy.
     */
    @Override
    public void stop() {
        controller.pause().stop().destroy();
    }

    @Test
    public void start() {
        startHome();
        System.out.println("== " + home.getTitle() + " ==");
        print(home.getWindow().getDecorView());
    }

    /**
     * Prints the texts of visible views, depth first. A view that is not VISIBLE is skipped along
     * with all its children, and empty texts are left out.
     */
    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

}
