/*
 * Runs the app's launch path under Robolectric: TestBackend is started, SplashActivity is built
 * from a launcher-style intent, and the test polls until Splash has asked to start another
 * activity. That recorded intent is used to build the next screen, whose visible texts are printed
 * before and after a click on its sign-in button, with an assertion that the screen is login.
 * print walks the view tree depth-first and writes one line per visible TextView that has text or
 * a hint.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The start command (README): starts the backend stand-in, launches SplashActivity as the launcher
 * does, and prints the screen it opens with the texts that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launch() {
        TestBackend.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // A one-element array lets the lambda below store the intent, because a lambda can only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so the assignment
        // inside the check is the only place it is kept; polling repeats until Splash has started
        // something.
        TestBackend.await(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        // Robolectric only records startActivity calls, so the next screen must be built by hand
        // from the recorded intent for its extras to reach it.
        Activity screen = Robolectric.buildActivity(login.class, next[0]).setup().get();
        System.out.println("Screen: " + next[0].getComponent().getClassName());
        print(screen.getWindow().getDecorView());
        assertEquals(login.class.getName(), next[0].getComponent().getClassName());

        // The second print shows whatever the screen changes after the click, with the button's
        // own label in the heading line.
        screen.findViewById(R.id.login_signIn).performClick();
        System.out.println("After tapping \"" + ((TextView) screen.findViewById(R.id.login_signIn)).getText() + "\":");
        print(screen.getWindow().getDecorView());
    }

    /** The texts (and the hints of empty fields) of the views on screen. */
    private static void print(View view) {
        // Returning here skips the whole subtree, so children of an invisible or gone parent are
        // never printed even if they are marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text takes precedence; a hint is printed only when the field's text is empty, and is
            // labelled "(hint)" to tell the two apart.
            if (text.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + " (hint): " + hint);
            }
        }
        // Children are visited in index order, so the output follows the order of the layout.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
