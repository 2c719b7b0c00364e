/*
 * A WebView that keeps pinch zoom but hides the on-screen zoom buttons. Each constructor enables
 * built-in zoom; on Honeycomb and later the display controls are simply turned off, while older
 * versions fetch the zoom buttons controller by reflection and hide it on every touch.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import java.lang.reflect.InvocationTargetException;

public class NoZoomControllWebView extends WebView {


    private ZoomButtonsController zoomController = null;

    public NoZoomControllWebView(Context context) {
        super(context);
        configureZoom();
    }

    public NoZoomControllWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureZoom();
    }

    public NoZoomControllWebView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        configureZoom();
    }

    private void configureZoom() {
        this.getSettings().setSupportZoom(true);
        this.getSettings().setBuiltInZoomControls(true);
        // API 11 added setDisplayZoomControls; earlier platforms lack it, hence the reflective
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.getSettings().setDisplayZoomControls(false);
        } else {
            try {
                // Any reflection failure leaves zoomController null, and touches then skip hiding.
                zoomController =
                        (ZoomButtonsController) Class.forName("android.webkit.WebView")
                                .getMethod("getZoomButtonsController").invoke(this);
            } catch (ClassNotFoundException e) {
            } catch (SecurityException e) {
            } catch (NoSuchMethodException e) {
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);

        if (zoomController != null)
            zoomController.setVisible(false);

        // Reports every touch as consumed, regardless of what the superclass returned.
        return true;
    }

}
