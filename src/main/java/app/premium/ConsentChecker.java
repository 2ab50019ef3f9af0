/*
 * Decides from the IAB TCF values in the default SharedPreferences whether the activity may start
 * ads. Without an error, ads start when GDPR does not apply or consent is complete; otherwise a
 * dialog offers three choices. A non-null error only removes the banner.
 */
package app.premium;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meldatia.game.sudoku.R;

import consent.ConsentError;

public final class ConsentChecker {

    public final AdActivity activity;
    public ConsentChecker(AdActivity c) {
        activity = c;
    }

    public final void check(ConsentError error) {
        if (error == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // A missing key reads as 0 and is handled like GDPR not applying.
            int gdprApplies = preferences.getInt("IABTCF_gdprApplies", 0);
            // outside the GDPR ads are initialized right away
            if ( gdprApplies != 1 ) {
                activity.initializeAds();
                return;
            }
            // this is a string of purpose consents, purpose 1 corresponds to the 0th index, etc
            String purposes = preferences.getString("IABTCF_PurposeConsents", "");
            // this is a string of vendor consents, again the 754th index corresponds to id 755
            String vendors = preferences.getString("IABTCF_VendorConsents", "");
            // can only use the service if we have vendor consent
            if ( vendors.length() >= 755 && vendors.charAt(755 - 1) == '1' ) {
                boolean hasAllPurposeConsent = true;
                // Each listed purpose must be '1', and a string too short to reach it counts as
                // refused; "1011" grants purposes 1, 3 and 4.
                for ( int purpose : new int[]{1, 3, 4} ) {
                    if ( purposes.length() >= purpose ) {
                        if ( purposes.charAt(purpose - 1) != '1' ) {
                            hasAllPurposeConsent = false;
                            break;
                        }
                    }
                    else {
                        hasAllPurposeConsent = false;
                        break;
                    }
                }
                if (hasAllPurposeConsent){
                    activity.initializeAds();
                    return;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.ads_dialog_title);
            builder.setMessage(R.string.ads_dialog_message);
            // Back press and outside taps cannot close it, so one of the buttons must be chosen.
            builder.setCancelable(false);
            // Each button gets its own listener with a distinct code: 2, 1 or 0.
            builder.setPositiveButton(R.string.ads_dialog_goto_settings, new DialogButtonListener(activity, 2));
            builder.setNeutralButton(R.string.ads_dialog_later, new DialogButtonListener(activity, 1));
            builder.setNegativeButton(R.string.ads_dialog_exit, new DialogButtonListener(activity, 0));
            builder.show();
        }
        // Reached after the dialog is shown or on an error, but not after initializeAds, which
        // returns early.
        activity.removeBannerAd();
    }
}
