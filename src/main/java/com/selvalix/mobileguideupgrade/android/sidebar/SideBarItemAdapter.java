/*
 * Shows side bar items in a list. The ArrayAdapter base inflates each row and fills text1 with the
 * item's toString, which is its title. getView then sets the row image from the custom icon file,
 * or from the resource id when there is no custom icon.
 */
package com.selvalix.mobileguideupgrade.android.sidebar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.List;

/**
 * Adapter showing side bar items with their icons.
 */
public final class SideBarItemAdapter extends ArrayAdapter {

    /**
     * Constructor for SideBarItemAdapter.
     *
     * @param context
     * @param objects
     */
    public SideBarItemAdapter(final Context context, final List objects) {
        super(context, R.layout.sidebar_item_list_item, R.id.text1, objects);
    }
    
    @Override
    public final View getView( final int position, final View convertView, final ViewGroup parent ) {
        // The base call reuses convertView when one is given, so the image is set on every call to
        // replace a recycled row's icon.
        final View result = super.getView( position, convertView, parent );
        final ImageView iv = (ImageView) result.findViewById( R.id.image );
        final SideBarItem item = (SideBarItem) this.getItem( position );
        if ( item.hasCustomIcon() ) {
            // Decodes the file from the app data path each time a row is bound.
            iv.setImageDrawable( item.loadIcon( this.getContext() ) );
        } else {
            iv.setImageResource( item.getIconResId() );
        }
        return result;
    }
}
