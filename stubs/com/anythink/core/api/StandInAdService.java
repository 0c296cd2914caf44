// Stand-in for the ad SDK's ad service (the ad SDK is not served by any registry here): what every
// format shares. Loads answer on the main looper, loaded state is kept per placement id, and an ad
// shows as a placeholder built in code.
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public final class StandInAdService {
    public static final String TAG = "AdStandIn";
    private static final Set<String> LOADED = new HashSet<>();

    /** What a load ends with: null when loaded, else the error. */
    public interface LoadResult {
        void done(AdError error);
    }

    private StandInAdService() {
    }

    /** Answers on the main looper: loaded, or failed when the placement id is empty. */
    public static void load(String format, String placementId, LoadResult result) {
        Log.i(TAG, format + " load: " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                Log.i(TAG, format + " load failed: no placement id");
                result.done(new AdError("3001", "placement id is empty"));
            } else {
                LOADED.add(placementId);
                Log.i(TAG, format + " loaded: " + placementId);
                result.done(null);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return LOADED.contains(placementId);
    }

    /** Takes the loaded ad of the placement for showing: false (and nothing taken) if none. */
    public static boolean use(String format, String placementId) {
        boolean loaded = LOADED.remove(placementId);
        Log.i(TAG, format + (loaded ? " shown: " : " not ready: ") + placementId);
        return loaded;
    }

    /** One solid colour, the word "Ad" and a "Close" button that takes it away, then runs close. */
    public static View placeholder(Context context, Runnable close) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(255, 204, 128));
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextSize(32);
        word.setTextColor(Color.BLACK);
        Button button = new Button(context);
        button.setText("Close");
        button.setOnClickListener(v -> {
            ((ViewGroup) view.getParent()).removeView(view);
            close.run();
        });
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.addView(word, wrap, wrap);
        view.addView(button, wrap, wrap);
        return view;
    }

    /** Puts the placeholder over the activity's content. */
    public static void showOver(Activity activity, Runnable close) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(placeholder(activity, close), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
