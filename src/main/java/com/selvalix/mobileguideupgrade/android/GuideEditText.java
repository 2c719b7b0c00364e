/*
 * An EditText whose hint is set once at inflation from NewsData, keyed by the first attribute of
 * the GuideEditText styleable. Without that attribute, the hint from the layout stays as it is.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.NewsData;
import com.selvalix.projects.XXXZZZXXX.R;

public class GuideEditText extends EditText
{
	private String hintKey;
	
	public GuideEditText(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GuideEditText);
        this.hintKey = a.getString(0);
        
        if (this.hintKey != null)
        {
        	this.setHint(NewsData.getString(this.hintKey));
        }
        
        a.recycle();
    }
}
