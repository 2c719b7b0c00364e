/*
 * A Button whose label is read from NewsData by the key given as the first attribute of the
 * GuideTextView styleable. setTextVisible clears or restores that label, moving the right padding
 * between 0 and the value captured at inflation.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.NewsData;
import com.selvalix.projects.XXXZZZXXX.R;

public class GuideButton extends Button {
	private String textKey;
	
	/**
	 * Captured only by the XML constructor; the one-argument constructor leaves it at 0 and
	 * textKey null, so setTextVisible(true) then changes nothing.
	 */
	int paddingRight;
	
	public GuideButton(Context context) {
		super(context);
	}
	
	public GuideButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.paddingRight = this.getPaddingRight();
		
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GuideTextView);
		this.textKey = a.getString(0);
		
		if (this.textKey != null)
		{
			this.setText(NewsData.getString(this.textKey));
		}
		
		a.recycle();
	}
	
	
	public final void setTextVisible(boolean visible) {
		if (visible) {
			if (this.textKey != null) {
				this.setText(NewsData.getString(this.textKey));
				this.setPadding(this.getPaddingLeft(), this.getPaddingTop(), this.paddingRight, this.getPaddingBottom());
			}
		} else {
			this.setText("");
			this.setPadding(this.getPaddingLeft(), this.getPaddingTop(), 0, this.getPaddingBottom());
		}
	}
}
