/*
 * Counts starts of the main screen in a private preference file and, once the count reaches five,
 * shows a rate dialog. The dialog's buttons either set a flag that stops all further counting or
 * reset the count to zero. The static show method does the counting on every call, and
 * onCreateDialog builds buttons that write to the same file.
 */
package flashlight.android.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

/**
 * Asks the user to rate the app once the main screen has been started LAUNCHES_UNTIL_PROMPT
 * times. "Rate it now" and "No, thanks" end the prompt for good; "Remind me later" counts again.
 */
public class RateItDialogFragment extends DialogFragment {

    /**
     * The fifth call to show is the first to prompt; calls one to four only raise the count.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 5;
    private static final String PREFS_NAME = "rate_it";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_DISABLED = "disabled";

    public static void show(Context context, FragmentManager fragmentManager) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Once disabled, the count is never read or written again.
        if (prefs.getBoolean(KEY_DISABLED, false)) {
            return;
        }
        // The count is raised and saved before the check, so the call that brings it to 5 shows
        // the dialog. A dialog closed without pressing a button leaves the count at 5 or more, so
        // the next call prompts again.
        int launches = prefs.getInt(KEY_LAUNCHES, 0) + 1;
        prefs.edit().putInt(KEY_LAUNCHES, launches).apply();
        if (launches >= LAUNCHES_UNTIL_PROMPT) {
            new RateItDialogFragment().show(fragmentManager, "rate_it");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Declared final so that the button listeners can still write to it after the builder
        // returns.
        final SharedPreferences prefs = getActivity().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Written before the store intent starts, so the flag is saved whatever
                        // the store launch does.
                        prefs.edit().putBoolean(KEY_DISABLED, true).apply();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "market://details?id=" + getActivity().getPackageName())));
                    }
                })
                .setNegativeButton(R.string.rate_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(KEY_DISABLED, true).apply();
                    }
                })
                .setNeutralButton(R.string.rate_remind_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resets the count to 0, so it again takes five calls to show before the
                        // dialog returns.
                        prefs.edit().putInt(KEY_LAUNCHES, 0).apply();
                    }
                })
                .create();
    }
}
