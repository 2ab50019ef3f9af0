/*
 * Click handler for dialog buttons, where action picks the effect. Action 0 removes stored consent
 * keys and recreates the activity, action 1 finishes and exits the process, and any other value
 * starts the premium purchase with recreation requested afterward.
 */
package app.premium;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;
    public final AdActivity activity;

    public DialogButtonListener(AdActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                // Clear stored consent data and start over
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.context);
                Map<String, ?> keys = sp.getAll();
                SharedPreferences.Editor editor = sp.edit();
                // getAll returns a snapshot, so removing through the editor while looping does not
                // disturb the iteration. Only keys with the IABTCF_ prefix are removed.
                for (Map.Entry<String, ?> entry : keys.entrySet())
                    if (entry.getKey().startsWith("IABTCF_"))
                        editor.remove(entry.getKey());

                // The synchronous commit finishes before recreate, so the new activity reads the
                // cleared values.
                editor.commit();
                activity.recreate();
                break;

            case 1:
                activity.finish();
                System.exit(0);
                break;

            default:
                try {
                    // Set first so handlePurchaseResult recreates the activity once the purchase
                    // flow reports back.
                    activity.recreateAfterPurchase = true;
                    activity.launchPurchaseFlow();
                } catch (Exception e) {
                    activity.finish();
                }
                break;
        }
    }
}
