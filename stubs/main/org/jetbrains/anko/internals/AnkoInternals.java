package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

/** Stand-in for Anko's AnkoInternals (not served here): starts an activity with extras from pairs. */
public final class AnkoInternals {

    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        context.startActivity(createIntent(context, activity, params));
    }

    public static void internalStartActivityForResult(Activity act, Class<? extends Activity> activity, int requestCode, Pair<String, ?>[] params) {
        act.startActivityForResult(createIntent(act, activity, params), requestCode);
    }

    // Strings, numbers and the app's models are all Serializable; the Intent keeps each value's type.
    private static Intent createIntent(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> param : params) {
            // Casts every value to Serializable, where Anko puts each by its type and also accepts
            // Parcelable and Bundle values; a value that is not Serializable throws
            // ClassCastException here.
            intent.putExtra(param.getFirst(), (Serializable) param.getSecond());
        }
        return intent;
    }
}
