/*
 * Starts a search when the search button is clicked: hides the soft keyboard if a view has focus,
 * then opens the search screen with the trimmed text of the activity's search field.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchClickListener implements View.OnClickListener {

	/**
	 * Activity.
	 */
	final MainActivity activity;

	/**
	 * Constructor.
	 * @param act activity
	 */
	SearchClickListener(final MainActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(final View v) {
		// Set showing search results view
		if (activity.getCurrentFocus() != null) {
			// Skipped when no view has focus, since the window token comes from the focused view.
			final InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		final Bundle bundle = new Bundle();
		// Trimmed, so "  museum " searches for "museum".
		final String searchText = activity.searchEditText.getText().toString().trim();
		bundle.putString(ExtraKey.SEARCH_TEXT.toString(), searchText);
		activity.showScreen(PageType.SEARCH, bundle);

	}

}
