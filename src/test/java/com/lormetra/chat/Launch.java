/*
 * A single JUnit test that serves as a launcher and asserts nothing. start does the setup and
 * waits launch.millis ms, 4000 by default. print then walks the activity's decor view and any
 * dialog still showing, adds the latest toast and the activity on top, and writes everything as
 * one text block to standard out. The backend is stopped at the end.
 */
package com.lormetra.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.network.http.client.HttpHelper;
import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: starts the backend stand-in on -Dlaunch.data, points the app at it,
 * logs in -Dlaunch.user (id[:sex]) when given, opens -Dlaunch.activity (SplashActivity by default)
 * with -Dlaunch.extras (name=value,...; 12L is a long, digits an int, else a string), lets it
 * settle and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(System.getProperty("launch.data", "stubs/data/sample.json"));
        System.setProperty(HttpHelper.SERVER_PROPERTY, backend.getUrl());
        String user = System.getProperty("launch.user", "");
        if (!user.isEmpty()) {
            // "1001:2" logs in user 1001 with sex 2, and "1001" alone uses sex 0; parts that are
            // not numbers throw NumberFormatException.
            String[] parts = user.split(":");
            AppTestSupport.login(Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        }
        String name = System.getProperty("launch.activity", "SplashActivity");
        Intent intent = new Intent();
        // The default "" splits into one empty entry with no '=', so it adds nothing. Values
        // cannot contain commas, and entries without '=' are skipped.
        for (String extra : System.getProperty("launch.extras", "").split(",")) {
            if (extra.contains("=")) {
                // Splits at the first '=' only, so a value may itself contain '='.
                String key = extra.substring(0, extra.indexOf('='));
                String value = extra.substring(extra.indexOf('=') + 1);
                // "group_id=12L" becomes long 12, "actor_id=1003" becomes int 1003, and "mode=a"
                // stays a string.
                if (value.matches("-?\\d+L")) {
                    intent.putExtra(key, Long.parseLong(value.substring(0, value.length() - 1)));
                } else if (value.matches("-?\\d+")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        // A bare name gets the activity package prefix; a class that is not an Activity fails in
        // asSubclass.
        Class<? extends Activity> type = Class.forName(name.contains(".") ? name : "com.lormetra.chat.activity." + name)
                .asSubclass(Activity.class);
        // setup takes the activity through create, start and resume until it is visible, so its
        // startup requests are already sent before settle.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppTestSupport.settle(Long.parseLong(System.getProperty("launch.millis", "4000")));
        Intent next = shadowOf(activity).getNextStartedActivity();
        StringBuilder screen = new StringBuilder("\n==== screen ====\n");
        screen.append(activity.getClass().getSimpleName()).append(activity.isFinishing() ? " (finishing)" : "").append('\n');
        print(activity.getWindow().getDecorView(), "  ", screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("dialog:\n");
            print(dialog.getWindow().getDecorView(), "  ", screen);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            screen.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        // With no started intent, the launched activity itself is reported as on top.
        screen.append("on top: ").append(next == null ? activity.getClass().getName() : next.getComponent().getClassName()).append('\n');
        System.out.println(screen);
        backend.stop();
    }

    private static void print(View view, String indent, StringBuilder out) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only the app's own resource ids, whose top byte is 0x7f, are named; framework ids and
        // views without an id print their class alone.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line.append(" [image]");
        }
        if (view.isSelected()) {
            line.append(" [selected]");
        }
        out.append(line).append('\n');
        // Each level of children is indented two more spaces than its parent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
