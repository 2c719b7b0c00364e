package com.selvalix.mobileguideupgrade.android;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvalix.projects.XXXZZZXXX.R;

import unnamed.NewsData;

/**
 * Bubble dialog.
 *
 */
public final class BubbleDialog extends Dialog {

	/** Title. */
	private String title = null;

	/** Sections. */
	private String[] sections = null;

	/** Section states. */
	boolean[] sectionStates = null;

	/** Item click listener. */
	AdapterView.OnItemClickListener itemClickListener = null;

	/** Anchor view. */
	private View anchorView;

	/** List adapter. */
	private ListAdapter adapter;

	/** List view. */
	ListView listView = null;

	/** Bubble layout. */
	private LinearLayout bubbleLayout;

	/** Padding. */
	private int paddingLeft = 0;
	private int paddingRight = 0;
	private int paddingTop = 0;
	private int paddingBottom = 0;

	/** Points right flag. */
	private boolean pointsRight = true;

	/**
	 *
	 * @param context
	 * @param anchor
	 */
	public BubbleDialog(final Context context, final View anchor) {
		// The anchor must not be null, because updatePadding measures it when the dialog is
		// created.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);

		this.anchorView = anchor;
		getWindow().setBackgroundDrawableResource(R.drawable.bubble_dialog_window_bg);
		getWindow().getAttributes().windowAnimations = R.style.BubbleDialogAnimations;
	}

	/**
	 * Checks whether every section is checked.
	 *
	 * @param dialog
	 *            the dialog
	 * @return true if all section states are set
	 */
	static boolean allSectionsChecked(final BubbleDialog dialog) {
		// sectionStates must already be set by setItems or setSections, or this throws. An empty
		// array returns true.
		for (int i = 0; i < dialog.sectionStates.length; i++) {
			if (!dialog.sectionStates[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Updates the padding.
	 */
	final void updatePadding() {
		// Padding between views, end borders, and dialog border
		final int paddingPx =
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext()
						.getResources().getDisplayMetrics());

		// Padding between window and anchor view
		final int anchorGapPx =
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext()
						.getResources().getDisplayMetrics());

		// Example at density 1.0, with a 480x800 display and an anchor spanning top 0, bottom 48,
		// right 460: paddingTop = 2 + 48 = 50, maxWidth = 384, paddingRight = 8 + 20 = 28,
		// paddingLeft = 480 - 28 - 384 = 68.
		final int bottomPadding =
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getContext()
						.getResources().getDisplayMetrics());

		final Rect anchorRect = new Rect();
		anchorView.getGlobalVisibleRect(anchorRect);

		// Uses the anchor's visible height, not its screen position.
		paddingTop = anchorGapPx + anchorRect.bottom - anchorRect.top;
		paddingBottom = bottomPadding;
		final Display display = getWindow().getWindowManager().getDefaultDisplay();
		// 80% of the shorter side, so the bubble width is the same in either orientation.
		final int maxWidth = (int) (Math.min(display.getWidth(), display.getHeight()) * 0.8f);

		if (pointsRight) {
			paddingRight = paddingPx + display.getWidth() - anchorRect.right;
			paddingLeft = display.getWidth() - paddingRight - maxWidth;
			// The side away from the anchor never gets less than 20dp.
			if (paddingLeft < bottomPadding) {
				paddingLeft = bottomPadding;
			}
		} else {
			paddingLeft = paddingPx + anchorRect.left;
			paddingRight = display.getWidth() - paddingLeft - maxWidth;
			if (paddingRight < bottomPadding) {
				paddingRight = bottomPadding;
			}
		}
		final View dialogLayout = findViewById(R.id.dialogLayout);
		dialogLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	/**
	 * Update position of bubble on layout.
	 */
	public final void refreshOnLayout() {
		// The listener is added only while this observer is alive. It is given the observer so it
		// can act on the one it was registered with.
		final ViewTreeObserver vto = anchorView.getViewTreeObserver();

		if (vto.isAlive()) {
			vto.addOnGlobalLayoutListener(new OneShotLayoutListener(this, vto));
		}

		anchorView.invalidate();
	}

	/**
	 * Sets the items.
	 *
	 * @param listAdapter
	 *            list adapter
	 *
	 * @param selections
	 *            boolean array indicating whether check boxes should be shown and which are checked
	 *
	 * @param listener
	 *            listener on clicks
	 */
	public final void setItems(final ListAdapter listAdapter, final boolean[] selections,
			final AdapterView.OnItemClickListener listener) {
		// An adapter set here wins over setSections, because onCreate checks adapter first.
		this.adapter = listAdapter;
		this.sectionStates = selections;
		this.itemClickListener = listener;
	}

	/**
	 * Sets whether the bubble points to the right or left, by default points to right.
	 *
	 * @param right
	 *            whether the bubble points to the right
	 */
	public final void setPointsRight(final boolean right) {
		// Read in onCreate and updatePadding, so set it before the dialog is first shown.
		pointsRight = right;
	}

	/**
	 * Sets the sections.
	 *
	 * @param sectionNames
	 *            section names
	 *
	 * @param checked
	 *            checked boolean array
	 *
	 * @param listener
	 *            listener for clicks
	 */
	public final void setSections(final String[] sectionNames, final boolean[] checked,
			final AdapterView.OnItemClickListener listener) {
		// When the lengths differ, the call does nothing and any earlier sections stay in place.
		if (sectionNames.length == checked.length) {
			this.sections = sectionNames;
			this.sectionStates = checked;
			this.itemClickListener = listener;
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_bubble);
		// Must follow setContentView, since it looks up R.id.dialogLayout.
		updatePadding();

		// Adjust animation and artwork to be from top-left or top-right
		bubbleLayout = (LinearLayout) findViewById(R.id.bubbleLayout);

		if (!pointsRight) {
			bubbleLayout.setAnimation(AnimationUtils.loadAnimation(getContext(),
					R.anim.scale_from_top_left));
			bubbleLayout.setBackgroundResource(R.drawable.dialog_bubble_bg_left);
			bubbleLayout.setGravity(Gravity.LEFT);
		} else {
			bubbleLayout.setAnimation(AnimationUtils.loadAnimation(getContext(),
					R.anim.scale_from_top_right));
			bubbleLayout.setBackgroundResource(R.drawable.dialog_bubble_bg);
			bubbleLayout.setGravity(Gravity.RIGHT);
		}

		// Set title and hide it if empty or null
		final TextView tv = (TextView) findViewById(R.id.title);
		tv.setText(title);
		if (title == null || title.equals("")) {
			tv.setVisibility(View.GONE);
		}

		// Add list
		final LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);

		// If list is provided by setItems(), show it
		listView = new ListView(getContext());
		// If neither setItems nor setSections supplied data, the list gets a null adapter and
		// shows no rows.
		if (adapter != null) {
			// Handle generic list items
			listView.setOnItemClickListener(new DialogItemClickListener(this));
		} else if (sections != null) {
			// If list is generated from setSections(), show it
			// Handle section click event
			final String[] all_sections = new String[sections.length + 1];
			// Row 0 is the extra "all sections" entry, so section i sits at list position i + 1.
			all_sections[0] = NewsData.getString("all_sections");

			for (int i = 0; i < sectionStates.length; i++) {
				all_sections[i + 1] = sections[i];
			}
			adapter = new ChoiceAdapter(this, getContext(), all_sections);
			listView.setOnItemClickListener(new ChoiceItemClickListener(this));
		}

		listView.setSelector(R.drawable.sidebar_listview_selector);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);

		contentLayout.addView(listView);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Dialog#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public final boolean onTouchEvent(final MotionEvent ev) {
		final Rect dialogBounds = new Rect();
		// Taps outside the bubble's visible bounds dismiss the dialog. If the bubble has no
		// visible area, normal handling applies.
		if (bubbleLayout.getGlobalVisibleRect(dialogBounds)) {
			if (!dialogBounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				// Tap out side of window, dismiss
				dismiss();
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Dialog#setTitle(java.lang.CharSequence)
	 */
	@Override
	public final void setTitle(final CharSequence newTitle) {
		super.setTitle(newTitle);

		// This copy is what onCreate reads; it hides the title view when the copy is null or
		// empty.
		if (newTitle != null) {
			this.title = newTitle.toString();
		} else {
			this.title = null;
		}
	}
}
