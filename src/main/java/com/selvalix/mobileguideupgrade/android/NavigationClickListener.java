/*
 * Turns a navigation mode choice into a google.navigation intent for the stored coordinates, and
 * shows a message dialog if starting it throws.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import unnamed.NewsData;

final class NavigationClickListener implements DialogInterface.OnClickListener {
	final float latitude;
	final float longitude;
	final Context context;
	
	NavigationClickListener(final float latitude, final float longitude, final Context context) {
		this.latitude = latitude;	
		this.longitude = longitude;
		this.context = context;
	}
	
	@Override public final void onClick(final DialogInterface dialog, final int which) {
		String modeString = "d";

        // Index 1 is walking in the AppUtils chooser, giving mode w; any other index keeps d for
        // driving, so index 1 at 48.1, 11.5 builds mode=w&q=48.1,11.5.
        switch ( which ) {
            case 1:
            	modeString = "w";
				break;
            default:
                break;
        }

		// The chooser closes before the activity starts, so it does not remain behind the
		// navigation app or the error dialog.
		dialog.dismiss();                                    			

		try {
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:mode=" + modeString + "&q=" + latitude + "," + longitude));
			context.startActivity(intent);
		} catch ( final Exception e ) {
			AppUtils.showMessageDialog(NewsData.getString("unable_to_start_navigation"), null, context);
		}
	}
}
