package com.dorrorio.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import standin.ProviderServer;
import com.dorrorio.lite.ui.MainActivity;
import standin.StandIns;
import unnamed.Credentials;
import unnamed.ParentalControl;
import unnamed.PopupController;
import unnamed.PrefStore;

/** What the tests share: the stand-ins, a user who accepted the disclaimer and signed in, waiting, and a screen's texts. */
final class TestApp {
    private TestApp() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in servers (once per process) and points the app at them. */
    static void standIns() throws IOException {
        StandIns.start();
    }

    /** The stand-in provider's account, as the login form takes it. */
    static Credentials account() throws IOException {
        standIns();
        return new Credentials(StandIns.provider.base, ProviderServer.USER, ProviderServer.PASS);
    }

    /** A user past the disclaimer, signed in to the stand-in provider as the login saves it (the active playlist). */
    static Credentials signedIn() throws IOException {
        context().getSharedPreferences("dorrorio_lite_disclaimer", 0).edit().putBoolean("accepted_v1", true).commit();
        Credentials account = account();
        new PrefStore(context(), 2).saveXtream(account, "", false);
        return account;
    }

    /** Opens a screen as MainActivity.showTab does (for a premium tab: from behind the gate). */
    static <T extends PopupController> T open(MainActivity main, T screen) {
        main.currentScreen.hide();
        main.content.removeAllViews();
        main.currentScreen = screen;
        main.content.addView(screen.getListView(), new ViewGroup.LayoutParams(-1, -1));
        screen.update();
        screen.show2();
        return screen;
    }

    /** Locks the parental gate again: an unlock or a lockout is process-wide, like the app's, and would carry into the next test. */
    static void relock() {
        ParentalControl.blockEnabledAt = 0;
        ParentalControl.lockExpiresAt = 0;
        ParentalControl.lockMode = 0;
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds; fails after 15 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Whether a visible text view under the view shows the text (or a text containing it). */
    static boolean shows(View view, String text) {
        for (String shown : texts(view)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The first visible view under the root whose text contains the text, for clicks. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
