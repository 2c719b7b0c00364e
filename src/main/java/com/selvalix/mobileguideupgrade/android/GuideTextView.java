/*
 * A TextView whose text is read once at inflation from NewsData, keyed by the first attribute of
 * the GuideTextView styleable. A later change to the NewsData strings does not update it.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.NewsData;
import com.selvalix.projects.XXXZZZXXX.R;

public class GuideTextView extends TextView
{
	private String textKey;
	
	public GuideTextView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GuideTextView);
        this.textKey = a.getString(0);
        
        if (this.textKey != null)
        {
        	this.setText(NewsData.getString(this.textKey));
        }
        
        a.recycle();
    }
}
