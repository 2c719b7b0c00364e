/*
 * Runs the same search as the search button from the keyboard: on a Search or Done action, or an
 * Enter key-down, it hides the keyboard, opens the search screen with the trimmed field text, and
 * reports the action handled.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	/**
	 * Activity.
	 */
	final MainActivity activity;

	/**
	 * Constructor.
	 * @param act activity
	 */
	SearchEditorActionListener(final MainActivity act) {
		activity = act;
	}

	@Override
	public final boolean onEditorAction(final TextView v, final int actionId,
			final KeyEvent event) {
		boolean handled = false;

		// The event can be null, so it is checked before its action and key are read; an Enter
		// key-up matches none of the cases and returns false.
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
				|| event != null && event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

			if (activity.getCurrentFocus() != null) {
				final InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the keyboard
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}

			final Bundle bundle = new Bundle();
			final String searchText = activity.searchEditText.getText().toString().trim();
			bundle.putString(ExtraKey.SEARCH_TEXT.toString(), searchText);
			activity.showScreen(PageType.SEARCH, bundle);

			handled = true;
		}

		// Returning false leaves other actions to the text view's default handling.
		return handled;
	}

}
