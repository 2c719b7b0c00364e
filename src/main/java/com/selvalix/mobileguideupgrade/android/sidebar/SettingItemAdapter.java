package com.selvalix.mobileguideupgrade.android.sidebar;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.List;

/**
 * Adapter showing setting items, highlighting the one matching the stored preference value.
 */
public final class SettingItemAdapter extends ArrayAdapter {
    
    SharedPreferences preferences;

    /**
     * Constructor for SettingItemAdapter.
     *
     * @param context
     * @param objects
     */
    public SettingItemAdapter(final Context context, final List objects) {
        super(context, R.layout.sidebar_settings_item, R.id.text1, objects);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
    }
    
    @Override
    public final View getView( final int position, final View convertView, final ViewGroup parent ) {
        final SettingItem item = (SettingItem) this.getItem( position );
        // The fallback must not be null, since equals is called on the result.
        final String prefValue = preferences.getString( item.getPreferenceKey(), item.getPreferenceFallback() );
        boolean isSelected = prefValue.equals( item.getSettingValue() );
        // A recycled row is reused as it is; title, icon, icon opacity and text color are set again
        // for each item below.
        final View result = convertView == null ? super.getView( position, convertView, parent ) : convertView;
        final ImageView iv = (ImageView) result.findViewById( R.id.image );
        final TextView label = (TextView) result.findViewById( R.id.text1 );
        label.setText( item.getTitle() );
        // A recycled row may carry a dimmed custom icon; built-in icons are always opaque.
        iv.setAlpha( 255 );
        if ( isSelected ) {
            if ( item.hasCustomIcon() ) {
                iv.setImageDrawable( item.loadIcon( this.getContext() ) );
                // Custom icons show selection by opacity: 255 is opaque, and 100 of 255 is about
                // 40% for unselected items.
                iv.setAlpha( 255 );
            } else {
                // Built-in items switch between the on and off icon resources.
                iv.setImageResource( item.getIconResId() );
            }
            label.setTextColor( this.getContext().getResources().getColor( R.color.sidebar_settings_item_selected_text ) );
        } else {
            if ( item.hasCustomIcon() ) {
                iv.setImageDrawable( item.loadIcon( this.getContext() ) );
                iv.setAlpha( 100 );
            } else {
                iv.setImageResource( item.getOffIconResId() );
            }
            label.setTextColor( this.getContext().getResources().getColor( R.color.sidebar_settings_item_unselected_text ) );
        }
        return result;
    }
}
