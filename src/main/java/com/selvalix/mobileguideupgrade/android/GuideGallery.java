/*
 * A Gallery that adds nothing beyond the constructor used for XML inflation.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class GuideGallery extends Gallery
{
	public GuideGallery(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
}
