/*
 * Builds a detail screen from one of three sources: a place, a page of tagged elements, or a news
 * entry made of attributes. onCreateView inflates one layout, binds every section view and decides
 * phone or tablet mode from the root view's tag. It also registers a global-layout listener that
 * is given this fragment and the root view. showContent either fills the place sections (gallery,
 * descriptions, related entries, contacts, trips, prices, facts, opening hours) or hides them and
 * renders an element list into contentLayout. Small factories turn strings into inflated text,
 * contact, image, divider and trip-row views, and their click listeners receive this fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.mobileguideupgrade.android.GuideButton;
import com.selvalix.mobileguideupgrade.android.ItemOpenListener;
import com.selvalix.projects.XXXZZZXXX.R;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Shows one of three sources: a Place, an AnnotationInfo page, or a MemberInfo news entry. Each
 * constructor sets exactly one of them. showContent checks the place first, then pageData, then
 * contentData.
 */
public final class AttractivityFragment extends Fragment {
    /**
     * These views are bound in onCreateView and stay null until then, so showContent and both
     * render methods must run only after the view has been created.
     */
    TextView titleView;
    Gallery galleryView;
    GuideButton playAudioButton, showOnMapButton, rateButton, shareButton;

    /**
     * Section containers that showContent appends children to without clearing them first, so
     * filling the same view twice adds every item a second time.
     */
    LinearLayout contentLayout, contactsLayout, otherAttractivitiesLayout, 
        tripsLayout, factsLayout, pricesLayout, openHoursLayout;

    AnnotationInfo pageData = null;
    MemberInfo contentData = null;
    /**
     * Holds the file names of the place images in the order of place.getImages(). It is filled in
     * showContent just before the ImageGalleryAdapter is created with this fragment.
     */
    String[] galleryUrls;

    Place attractivity = null;
    /**
     * Set in onCreateView from the root view's tag and false before that. Every factory that
     * branches on it reads the value current at call time.
     */
    boolean tablet = false;

    ItemOpenListener listener;
    /**
     * Both stay null unless set through the setters below. The listener objects created in this
     * class are given the fragment itself, not these values.
     */
    View.OnClickListener clickListener = null;

    /**
     * Each constructor sets only its own source and nulls the other two, so the precedence in
     * showContent reaches the one that was given.
     */
    public AttractivityFragment(AnnotationInfo data){
        pageData = data;
        contentData = null;
        attractivity = null;
    }

    public AttractivityFragment(MemberInfo data){
        pageData = null;
        contentData = data;
        attractivity = null;
    }

    public AttractivityFragment(Place place){
        pageData = null;
        contentData = null;
        attractivity = place;
    }
    
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// The view is inflated with a null root, so it is not attached here; the fragment
    	// framework attaches the returned view to its container.
    	View view = inflater.inflate(R.layout.fragment_attractivity, null);
		      
		// The tablet layout variant carries the tag "tablet". A missing tag or any other tag value
		// leaves the fragment in phone mode.
		tablet = view.getTag()!=null ? view.getTag().equals("tablet") : false;
		
		titleView = (TextView)view.findViewById(R.id.titleView);

        galleryView = (Gallery)view.findViewById(R.id.gallery);
        // The gallery click listener is given the fragment rather than galleryUrls, so it can read
        // the file names that showContent fills later.
        galleryView.setOnItemClickListener(new GalleryItemClickListener(this));

        playAudioButton = (GuideButton)view.findViewById(R.id.playAudioButton);

		showOnMapButton = (GuideButton)view.findViewById(R.id.showOnMapButton);
		// This button can be missing from the inflated layout, which is why later uses guard
		// against null. The tablet branch below calls it without a check, so the tablet layout
		// must contain it.
		if (showOnMapButton!=null) {
			showOnMapButton.setOnClickListener(new ForwardingClickListener(this));
		}

		contentLayout = (LinearLayout)view.findViewById(R.id.contentLayout);
		
		contactsLayout = (LinearLayout)view.findViewById(R.id.contactsLayout);
		otherAttractivitiesLayout = (LinearLayout)view.findViewById(R.id.otherAttractivitiesLayout);
		tripsLayout = (LinearLayout)view.findViewById(R.id.tripsLayout);
		pricesLayout = (LinearLayout)view.findViewById(R.id.pricesLayout);
		openHoursLayout = (LinearLayout)view.findViewById(R.id.openHoursLayout);
		factsLayout = (LinearLayout)view.findViewById(R.id.factsLayout);
		
		rateButton = (GuideButton)view.findViewById(R.id.rateButton);
		shareButton = (GuideButton)view.findViewById(R.id.shareButton);
		
		// On tablets, button labels are shown in landscape and hidden in every other orientation.
		// The same rule is reapplied in onConfigurationChanged and for the pick-day button in
		// showContent.
		if (tablet) {
			Configuration newConfig = getActivity().getResources().getConfiguration();
			switch (newConfig.orientation) {
				case Configuration.ORIENTATION_LANDSCAPE:
					playAudioButton.setTextVisible(true);
					showOnMapButton.setTextVisible(true);
					break;
				default:
					playAudioButton.setTextVisible(false);
					showOnMapButton.setTextVisible(false);
					break;
			}
		}
		
		// isAlive is checked because adding a listener to a dead observer throws. The listener
		// receives the fragment and root view, so it can act after the first layout pass, when
		// widths such as contactsLayout.getWidth() are no longer zero.
		ViewTreeObserver vto = view.getViewTreeObserver(); 
		if(vto.isAlive()) {
			vto.addOnGlobalLayoutListener(new GlobalLayoutListener2(this, view));
		}

		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {      
	    super.onConfigurationChanged(newConfig);
	    if (tablet) {
		    // The pick-day button is looked up in openHoursLayout, so in tablet mode that
		    // section's layout must contain R.id.pickDayButton.
		    GuideButton pickDayButton = (GuideButton)openHoursLayout.findViewById(R.id.pickDayButton);
		    switch (newConfig.orientation) {
				case Configuration.ORIENTATION_LANDSCAPE:
					playAudioButton.setTextVisible(true);
					showOnMapButton.setTextVisible(true);
					pickDayButton.setTextVisible(true);
					break;
				default:
					playAudioButton.setTextVisible(false);
					showOnMapButton.setTextVisible(false);
					pickDayButton.setTextVisible(false);
					break;
			}
		    // A pre-draw listener is added after the labels change. It is given the observer it
		    // was registered on, as well as the fragment.
		    ViewTreeObserver vto = getView().getViewTreeObserver(); 
		    if(vto.isAlive()) {
		    	vto.addOnPreDrawListener(new PreDrawListener(this, vto));
		    }
	    }
	}  	

	public final Place getAttractivity() {
		return attractivity;
	}

	public final void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void setListener(ItemOpenListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Runs the text through Html.fromHtml, so markup in day names, hours, prices or facts is
	 * rendered rather than shown literally. The view is inflated against the container only to get
	 * matching layout params; the caller adds it.
	 */
	static TextView createPlainText(String text, LayoutInflater inflater, ViewGroup container){
		Spanned spannedText = Html.fromHtml(text);
		TextView textView = (TextView)inflater.inflate(
					R.layout.page_item_plain, container, false);
		textView.setText(spannedText);
		return textView;
	}
	
	/**
	 * Same as createPlainText, but takes text that is already spanned. This lets showContent
	 * rewrite descriptions before parsing them.
	 */
	private static TextView createSpannedText(Spanned text, LayoutInflater inflater, ViewGroup container){
		TextView textView = (TextView)inflater.inflate(
					R.layout.page_item_plain, container, false);
		textView.setText(text);
		return textView;
	}
	
	/**
	 * Sets the text as given with no HTML parsing and applies the default bold typeface.
	 */
	static TextView createBoldText(String text, LayoutInflater inflater, ViewGroup container){
		TextView textView = (TextView)inflater.inflate(
					R.layout.page_item_plain, container, false);
		textView.setText(text);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		return textView;
	}
	
	/**
	 * Uses the default typeface in its italic style and, like the bold variant, shows the text
	 * literally.
	 */
	private static TextView createItalicText(String text, LayoutInflater inflater, ViewGroup container){
		TextView textView = (TextView)inflater.inflate(
					R.layout.page_item_plain, container, false);
		textView.setText(text);
		textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
		return textView;
	}

	/**
	 * Differs from the subtitle factory only in the layout resource that is inflated.
	 */
	private static TextView createTitleItem(String text, LayoutInflater inflater, ViewGroup container){
		TextView textView = (TextView)inflater.inflate(
					R.layout.page_item_title, container, false);
		textView.setText(text);
		return textView;
	}
	
	private static TextView createSubtitleItem(String text, LayoutInflater inflater, ViewGroup container){
		TextView textView = (TextView)inflater.inflate(
					R.layout.page_item_subtitle, container, false);
		textView.setText(text);
		return textView;
	}

	/**
	 * Each column has width 0 and weight 1, so the two halves share the row equally whatever the
	 * text lengths. Both text views are inflated against the outer container for their params but
	 * are added to the column layouts.
	 */
	private static View createTwoColumnItem(String left, String right, Context context, LayoutInflater inflater, ViewGroup container) {
		LinearLayout mainLayout = new LinearLayout(context);
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout leftLayout = new LinearLayout(context);
		leftLayout.setOrientation(LinearLayout.VERTICAL);
		leftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		LinearLayout rightLayout = new LinearLayout(context);
		rightLayout.setOrientation(LinearLayout.VERTICAL);
		rightLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		mainLayout.addView(leftLayout);
		mainLayout.addView(rightLayout);
		
		TextView leftTextView = (TextView)inflater.inflate(
					R.layout.page_item_plain, container, false);
		leftTextView.setText(left);
		
		TextView rightTextView = (TextView)inflater.inflate(
				R.layout.page_item_plain, container, false);
		rightTextView.setText(right);
		
		leftLayout.addView(leftTextView);
		rightLayout.addView(rightTextView);
		return mainLayout;
	}

	/**
	 * Width is FILL_PARENT and height is WRAP_CONTENT, so the divider drawable sets the line's
	 * height.
	 */
	private static View createDivider(Context context) {
		View line = new View(context);
		line.setBackgroundResource(R.drawable.attractivity_sections_divider);
		line.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return line;
	}
	
	/**
	 * Phone, address, web and email items share the contact row layout and differ only in icon and
	 * click listener. On tablets the inflated params are replaced with wrap-content, vertically
	 * centred params, so several items fit side by side in one horizontal row.
	 */
	private View createPhoneItem(String text, ViewGroup container, LayoutInflater inflater) {
		View item = inflater.inflate(R.layout.page_item_contact, container, false);
		ImageView imgView = (ImageView)item.findViewById(R.id.image);
		imgView.setImageResource(R.drawable.icon_phone);
		TextView txtView = (TextView)item.findViewById(R.id.text1);
		txtView.setText(text);
		item.setOnClickListener(new PhoneActionDialogListener(this, text));
		if (tablet) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_VERTICAL;
			item.setLayoutParams(lp);
		}
		return item;
	}
	
	/**
	 * place is null when the address comes from page or news content. Only showContent passes a
	 * real place to the dialog listener.
	 */
	private View createAddressItem(Place place, String text, ViewGroup container, LayoutInflater inflater) {
		View item = inflater.inflate(R.layout.page_item_contact, container, false);
		ImageView imgView = (ImageView)item.findViewById(R.id.image);
		imgView.setImageResource(R.drawable.icon_address);
		TextView txtView = (TextView)item.findViewById(R.id.text1);
		txtView.setText(text);
		item.setOnClickListener(new PlaceActionDialogListener(this, text, place));
		if (tablet) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_VERTICAL;
			item.setLayoutParams(lp);
		}
		return item;
	}


	/**
	 * A one-item ResultsAdapter is built only to reuse its row view for a single reference. On
	 * tablets the row is put in the left half of a two-column layout, leaving the right half
	 * empty, so it matches the half-width rows of the place lists.
	 */
	private View createTripItem(DetailRef ref, Context context) {
		ResultsAdapter resultsAdapter = new ResultsAdapter(context, R.layout.attractivity_or_trip_list_item_white, new ArrayList<DetailRef>());
		resultsAdapter.addItem(ref);
		View mainLayout = null;
		LinearLayout leftLayout = null, rightLayout = null;
		if (tablet) {
			LinearLayout ml = new LinearLayout(context);
			ml.setOrientation(LinearLayout.HORIZONTAL);
			leftLayout = new LinearLayout(context);
			leftLayout.setOrientation(LinearLayout.VERTICAL);
			leftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			rightLayout = new LinearLayout(context);
			rightLayout.setOrientation(LinearLayout.VERTICAL);
			rightLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			ml.addView(leftLayout);
			ml.addView(rightLayout);
			mainLayout = ml;
		}
		// getView is called with no convertView and no parent. The row's padding is then cleared
		// so it sits flush inside the content section.
		View retval = resultsAdapter.getView(0, null, null);
		retval.setPadding(0, 0, 0, 0);
		View rowLayout = retval.findViewById(R.id.rowLayout);
		rowLayout.setClickable(true);
		rowLayout.setFocusable(true);
		// Only the inner rowLayout is made clickable, so taps on the padding around it do nothing.
		rowLayout.setOnClickListener(new EntrySelectListener(this, ref));
        if (tablet) {
        	leftLayout.addView(retval);
        	retval = mainLayout;
        }
		return retval;
	}
	
	private View createWebItem(String url, ViewGroup container, LayoutInflater inflater) {
		View item = inflater.inflate(R.layout.page_item_contact, container, false);
		ImageView imgView = (ImageView)item.findViewById(R.id.image);
		imgView.setImageResource(R.drawable.icon_web);
		TextView txtView = (TextView)item.findViewById(R.id.text1);
		txtView.setText(url);
		item.setOnClickListener(new WebActionDialogListener(this, url));
		if (tablet) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_VERTICAL;
			item.setLayoutParams(lp);
		}
		return item;
	}

	/**
	 * An index of -1 means the image is loaded from a file under the application data path. Any
	 * other index is used directly as a drawable resource id, and those images get no click
	 * listener. For example, "news/a.jpg" becomes dataPath + separator + "news/a.jpg".
	 * Drawable.createFromPath returns null if the file cannot be decoded, leaving the view empty.
	 */
	private View createImageItem(String fileName, int index, LayoutInflater inflater, ViewGroup container, Context context){
		ImageView imageView = (ImageView)inflater.inflate(
				R.layout.page_item_image, container, false);
		if (index==-1) {
			String imagePath = ((GuideApp)context.getApplicationContext()).getDataPath() + File.separator + fileName;
			imageView.setImageDrawable(Drawable.createFromPath(imagePath));
			imageView.setOnClickListener(new ImageOpenClickListener(this, context, imagePath));
		} else {
			imageView.setImageResource(index);
		}
		return imageView;
	}
	
	private View createEmailItem(String email, ViewGroup container, LayoutInflater inflater) {
		View item = inflater.inflate(R.layout.page_item_contact, container, false);
		ImageView imgView = (ImageView)item.findViewById(R.id.image);
		imgView.setImageResource(R.drawable.icon_email);
		TextView txtView = (TextView)item.findViewById(R.id.text1);
		txtView.setText(email);
		item.setOnClickListener(new EmailActionDialogListener(this, email));
		if (tablet) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_VERTICAL;
			item.setLayoutParams(lp);
		}
		return item;
	}
	
	/**
	 * Prepares the screen for the element-list sources. Every place section is hidden, but
	 * contentLayout is kept visible because all elements go there. The rate and share buttons are
	 * hidden together with their parent rows, and the share listener is cleared.
	 */
	private void hideAllSections() {
		titleView.setVisibility(View.GONE);
		galleryView.setVisibility(View.GONE);
		playAudioButton.setVisibility(View.GONE);
		if (showOnMapButton!=null) {
			showOnMapButton.setVisibility(View.GONE);
		}
		contentLayout.setVisibility(View.VISIBLE);
		contactsLayout.setVisibility(View.GONE);
		otherAttractivitiesLayout.setVisibility(View.GONE);
		tripsLayout.setVisibility(View.GONE);
		pricesLayout.setVisibility(View.GONE);
		factsLayout.setVisibility(View.GONE);
		openHoursLayout.setVisibility(View.GONE);
		rateButton.setVisibility(View.GONE);
		((View)rateButton.getParent()).setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);
		((View)shareButton.getParent()).setVisibility(View.GONE);
		shareButton.setOnClickListener(null);
	}
	
	/**
	 * hours must have at least seven entries, Monday first. Each day is either null or a list of
	 * [start, end] pairs in HHMM form. Both columns shrink and stretch, so long hour strings are
	 * ellipsized instead of pushing past the table width.
	 */
	private TableLayout createWeekTable(int[][][] hours, Calendar c, Activity activity, LayoutInflater inflater) {
		
		TableLayout retval = new TableLayout(activity);
		retval.setColumnShrinkable(0, true);
		retval.setColumnStretchable(0, true);
		retval.setColumnShrinkable(1, true);
		retval.setColumnStretchable(1, true);
		
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

		int index = 0; // Calendar.SUNDAY = 1 ... Calendar.SATURDAY = 7
		// The current weekday is mapped to the Monday-first row index: Monday (2) gives 0 and
		// Sunday (1) gives 6. That row is then drawn in bold.
		switch (c.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.MONDAY:
				index = 0; break;
			case Calendar.TUESDAY:
				index = 1; break;
			case Calendar.WEDNESDAY:
				index = 2; break;
			case Calendar.THURSDAY:
				index = 3; break;
			case Calendar.FRIDAY:
				index = 4; break;
			case Calendar.SATURDAY:
				index = 5; break;
			case Calendar.SUNDAY:
				index = 6; break;
		}

		for (int i=0; i<7; i++) {
			int[][] dayHours = hours[i];
			TableRow tableRow = new TableRow(activity);
			if (i==index) {
				tableRow.addView(createBoldText(Schedule.dayName(i),inflater,tableRow));
			} else {
				tableRow.addView(createPlainText(Schedule.dayName(i),inflater,tableRow));
			}
			LinearLayout llForDayHours = new LinearLayout(activity);
			llForDayHours.setOrientation(LinearLayout.VERTICAL);
			llForDayHours.setPadding(padding, 0, 0, 0);
			tableRow.addView(llForDayHours);
			if (dayHours!=null) {
				for (int j=0; j<dayHours.length; j++) {
					int start = dayHours[j][0];
					int end = dayHours[j][1];
					// Hours are not padded but minutes are padded to two digits. For example, the
					// pair 930 and 1705 becomes "9:30 - 17:05", and 800 becomes "8:00".
					String text = (start/100)+":"+(String.format("%02d", (start%100)))+" - "+
						(end/100)+":"+(String.format("%02d", (end%100)));
					TextView tw = i==index ? createBoldText(text, inflater, llForDayHours) : createPlainText(text, inflater, llForDayHours);
					tw.setEllipsize(TextUtils.TruncateAt.END);
					tw.setSingleLine();
					llForDayHours.addView(tw);
				}
			} else {
				String text = NewsData.getString("closed");
				TextView tw = i==index ? createBoldText(text, inflater, llForDayHours) : createPlainText(text, inflater, llForDayHours);
				tw.setEllipsize(TextUtils.TruncateAt.END);
				tw.setSingleLine();
				llForDayHours.addView(tw);
			}
			retval.addView(tableRow);
		}
		return retval;
	}
	
	/**
	 * Schedule dates are read as MMDD integers. A start of 501 and an end of 930 give "from 1.5.
	 * to 30.9." using the localized words. Week type 1 adds the even-week suffix, 2 adds the
	 * odd-week suffix, and any other value adds nothing. The header is followed by the seven-day
	 * table.
	 */
	void addOpeningHours(LinearLayout llForDayHours, Schedule schedule, Calendar c, Activity activity, LayoutInflater inflater) {
		String retval;
		
		int startDate = schedule.getStartDate();
		int endDate = schedule.getEndDate();
		
		int startMonth = startDate / 100;
		int startDay = startDate % 100;
		int endMonth = endDate / 100;
		int endDay = endDate % 100;
		
		retval = NewsData.getString("period_from") + " " + startDay + "." + startMonth + ". " + 
					NewsData.getString("to") + " " + endDay + "." + endMonth + ".";

		switch (schedule.getWeekType()) {
			case 1:
				retval += ", " + NewsData.getString("even_week"); break;
			case 2:
				retval += ", " + NewsData.getString("odd_week"); break;
		}
		
		retval += ":";
		
		llForDayHours.addView(createPlainText(retval,inflater,llForDayHours));
		llForDayHours.addView(createWeekTable(schedule.getHours(), c, activity, inflater));
	}

	// Moves all contact items into horizontal rows so that each row fits the width of the contacts section.
	void relayoutContacts() {
		List<View> items = new ArrayList<View>();
		List<View> oldRows = new ArrayList<View>();
		// Only LinearLayout children are treated as rows and emptied. Any other child of
		// contactsLayout stays where it is.
		for (int i=0; i<contactsLayout.getChildCount(); i++) {
			View child = contactsLayout.getChildAt(i);
			if (child instanceof LinearLayout) {
				LinearLayout childRow = (LinearLayout)child;
				for (int j=0; j<childRow.getChildCount(); j++) {
					items.add(childRow.getChildAt(j));
				}
				childRow.removeAllViews();
				oldRows.add(childRow);
			}
		}
		// Old rows are removed only after the scan, so removing them does not shift the indices
		// being read.
		for (View oldRow : oldRows) {
			contactsLayout.removeView(oldRow);
		}
		oldRows.clear();
		LinearLayout row = new LinearLayout(getActivity());
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		contactsLayout.addView(row);
		// Packing is greedy. With a width of 600 and items 250, 250 and 200 wide, the totals run
		// 250, 500 and then 700, so the third item starts a new row with rowWidth 200. An item
		// wider than the section still gets a row of its own, and a width of 0 before layout puts
		// every item on its own row.
		int width = contactsLayout.getWidth();
		int rowWidth = 0;
		for (View item : items) {
			row.addView(item);
			// measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured width is the
			// item's natural width regardless of the row.
			item.measure(0, 0);
			rowWidth += item.getMeasuredWidth();
			if (rowWidth > width) {
				// A view can have only one parent, so the item must leave the full row before it
				// is added to the new one.
				row.removeView(item);
				row = new LinearLayout(getActivity());
				row.setOrientation(LinearLayout.HORIZONTAL);
				contactsLayout.addView(row);
				row.addView(item);
				item.measure(0, 0);
				rowWidth = item.getMeasuredWidth();
			}
		}
	}

	/**
	 * Does nothing if the fragment is not attached to an activity. A place source fills the
	 * sections in the order they appear; the other two sources go to a render method.
	 */
	void showContent() {
		if (attractivity != null) {
			Place place = attractivity;
			Activity activity = getActivity();
			if (activity != null) {
				// The rate button and its parent row are shown only for places with a location.
				// Its listener receives the place and the activity.
				if (!place.hasLocation()) {
					rateButton.setVisibility(View.GONE);
					((View)rateButton.getParent()).setVisibility(View.GONE);
				} else {
					rateButton.setVisibility(View.VISIBLE);
					((View)rateButton.getParent()).setVisibility(View.VISIBLE);
					rateButton.setOnClickListener(new MapOpenClickListener(this, place, activity));
				}
				// The share button stays hidden even though a listener is attached to it here.
				shareButton.setVisibility(View.GONE);
				((View)shareButton.getParent()).setVisibility(View.GONE);
				shareButton.setOnClickListener(new ShareClickListener(this));
				titleView.setText(place.getTitle());
				if (place.getImages() != null) {
					galleryUrls = new String[place.getImages().length];
					for (int i=0; i<place.getImages().length; i++) {
						galleryUrls[i] = place.getImages()[i].getFileName();
					}
					galleryView.setAdapter(new ImageGalleryAdapter(this, activity));
					galleryView.setVisibility(View.VISIBLE);
				} else {
					galleryView.setVisibility(View.GONE);
				}
				LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				String[] descriptions = place.getDescriptions();
				for (String description : descriptions) {
					// Each '|' becomes two line breaks before HTML parsing, so "A|B" shows as two
					// paragraphs. The pipe is escaped because replaceAll takes a regular
					// expression. getDescriptions must not return null, since the loop iterates it
					// directly.
					TextView descriptionTextView = createSpannedText(Html.fromHtml(description.replaceAll("\\|", "<br><br>")), inflater, contentLayout);
					contentLayout.addView(descriptionTextView);
				}

				if (place.getRelatedEntries() != null) {
					ResultsAdapter resultsAdapter = new ResultsAdapter(activity, R.layout.attractivity_or_trip_list_item_white, new ArrayList<DetailRef>());
					for (DetailRef ref : place.getRelatedEntries()) {
						resultsAdapter.addItem(ref);
					}
					LinearLayout leftLayout = null, rightLayout = null;
					if (tablet) {
						LinearLayout ml = new LinearLayout(activity);
						ml.setOrientation(LinearLayout.HORIZONTAL);
						leftLayout = new LinearLayout(activity);
						leftLayout.setOrientation(LinearLayout.VERTICAL);
						leftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
						rightLayout = new LinearLayout(activity);
						rightLayout.setOrientation(LinearLayout.VERTICAL);
						rightLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
						ml.addView(leftLayout);
						ml.addView(rightLayout);
						otherAttractivitiesLayout.addView(ml);
					}
					// On tablets the related entries alternate between the two columns: entries 0,
					// 2, 4 go left and 1, 3 go right.
					boolean left = true;
					for (int i=0; i<resultsAdapter.getCount(); i++) {
						View itemView = resultsAdapter.getView(i, null, null);
						itemView.setPadding(0, 0, 0, 0);
						View rowLayout = itemView.findViewById(R.id.rowLayout);
						rowLayout.setClickable(true);
						rowLayout.setFocusable(true);
						DetailRef item = (DetailRef)resultsAdapter.getItem(i);
						rowLayout.setOnClickListener(new EntryTapListener(this, item));
						if (tablet) {
							if (left) {
								leftLayout.addView(itemView);
							} else {
								rightLayout.addView(itemView);
							}
							left = !left;
						} else {
							otherAttractivitiesLayout.addView(itemView);
						}
					}
					otherAttractivitiesLayout.setVisibility(View.VISIBLE);
				} else {
					otherAttractivitiesLayout.setVisibility(View.GONE);
				}

				if (place.getAudioPath() != null) {
					playAudioButton.setVisibility(View.VISIBLE);
					String audioPath = place.getAudioPath();
					playAudioButton.setOnClickListener(new MapFileOpenClickListener(this, activity, audioPath));
				} else {
					playAudioButton.setVisibility(View.GONE);
				}

				if (showOnMapButton != null) {
					// The map button is hidden only when the place has no location and also fails
					// the kind 11 route test. For kind 11, a non-null, non-empty route is enough
					// to show it.
					if (!place.hasLocation() && (place.getKind() != 11 || place.getRoute() == null || place.getRoute().length <= 0)) {
						showOnMapButton.setVisibility(View.GONE);
					} else {
						showOnMapButton.setVisibility(View.VISIBLE);
					}
				}

				// on tablets the contact items are laid out in horizontal rows that wrap at the section width
				int width;
				LinearLayout row;
				if (tablet) {
					row = new LinearLayout(activity);
					row.setOrientation(LinearLayout.HORIZONTAL);
					row.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					contactsLayout.addView(row);
					// This is 0 if the view has not been laid out yet, and then every contact
					// starts its own row. On phones the width stays -1 and is never compared.
					width = contactsLayout.getWidth();
				} else {
					row = null;
					width = -1;
				}
				// row and rowWidth carry over from addresses to phones, emails and webs. All four
				// kinds therefore pack into one shared sequence of rows, in that order.
				int rowWidth = 0;
				int contactCount = 0;
				if (place.getAddresses() != null) {
					String[] addresses = place.getAddresses();
					for (String address : addresses) {
						View item = createAddressItem(place, address, tablet ? row : contactsLayout, inflater);
						if (tablet) {
							row.addView(item);
							item.measure(0, 0);
							rowWidth += item.getMeasuredWidth();
							if (rowWidth > width) {
								row.removeView(item);
								row = new LinearLayout(activity);
								row.setOrientation(LinearLayout.HORIZONTAL);
								contactsLayout.addView(row);
								row.addView(item);
								item.measure(0, 0);
								rowWidth = item.getMeasuredWidth();
							}
						} else {
							contactsLayout.addView(item);
						}
						contactCount++;
					}
				}
				if (place.getPhones() != null) {
					String[] phones = place.getPhones();
					for (String phone : phones) {
						View item = createPhoneItem(phone, tablet ? row : contactsLayout, inflater);
						if (tablet) {
							row.addView(item);
							item.measure(0, 0);
							rowWidth += item.getMeasuredWidth();
							if (rowWidth > width) {
								row.removeView(item);
								row = new LinearLayout(activity);
								row.setOrientation(LinearLayout.HORIZONTAL);
								contactsLayout.addView(row);
								row.addView(item);
								item.measure(0, 0);
								rowWidth = item.getMeasuredWidth();
							}
						} else {
							contactsLayout.addView(item);
						}
						contactCount++;
					}
				}
				if (place.getEmailAddresses() != null) {
					String[] emails = place.getEmailAddresses();
					for (String email : emails) {
						View item = createEmailItem(email, tablet ? row : contactsLayout, inflater);
						if (tablet) {
							row.addView(item);
							item.measure(0, 0);
							rowWidth += item.getMeasuredWidth();
							if (rowWidth > width) {
								row.removeView(item);
								row = new LinearLayout(activity);
								row.setOrientation(LinearLayout.HORIZONTAL);
								contactsLayout.addView(row);
								row.addView(item);
								item.measure(0, 0);
								rowWidth = item.getMeasuredWidth();
							}
						} else {
							contactsLayout.addView(item);
						}
						contactCount++;
					}
				}
				if (place.getWebs() != null) {
					String[] webs = place.getWebs();
					for (String web : webs) {
						View item = createWebItem(web, tablet ? row : contactsLayout, inflater);
						if (tablet) {
							row.addView(item);
							item.measure(0, 0);
							rowWidth += item.getMeasuredWidth();
							if (rowWidth > width) {
								row.removeView(item);
								row = new LinearLayout(activity);
								row.setOrientation(LinearLayout.HORIZONTAL);
								contactsLayout.addView(row);
								row.addView(item);
								item.measure(0, 0);
								rowWidth = item.getMeasuredWidth();
							}
						} else {
							contactsLayout.addView(item);
						}
						contactCount++;
					}
				}
				// The count covers all four contact kinds, so the section appears if at least one
				// item of any kind was added.
				if (contactCount > 0) {
					contactsLayout.setVisibility(View.VISIBLE);
				} else {
					contactsLayout.setVisibility(View.GONE);
				}

				if (place.getTrips() != null) {
					TripListAdapter placesAdapter = new TripListAdapter(activity, R.layout.attractivity_or_trip_list_item_white, new ArrayList<>());
					for (DetailRef ref : place.getTrips()) {
						// Each trip entry is resolved through NewsData by category index and then
						// by place index. Both indexes must be in range, or an
						// ArrayIndexOutOfBoundsException is thrown.
						placesAdapter.addTrip(NewsData.getTripRecords()[ref.getCategoryIndex()].getItems()[ref.getItemIndex()]);
					}
					LinearLayout rightLayout = null;
					boolean left = true;
					LinearLayout leftLayout;
					if (tablet) {
						LinearLayout ml = new LinearLayout(activity);
						ml.setOrientation(LinearLayout.HORIZONTAL);
						leftLayout = new LinearLayout(activity);
						leftLayout.setOrientation(LinearLayout.VERTICAL);
						leftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
						rightLayout = new LinearLayout(activity);
						rightLayout.setOrientation(LinearLayout.VERTICAL);
						rightLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
						ml.addView(leftLayout);
						ml.addView(rightLayout);
						tripsLayout.addView(ml);
					} else {
						leftLayout = null;
					}
					// Trip rows use the same two-column alternation as the related entries. Each
					// adapter item is cast to Place for its select listener.
					for (int i=0; i<placesAdapter.getCount(); i++) {
						View itemView = placesAdapter.getView(i, null, null);
						itemView.setPadding(0, 0, 0, 0);
						View rowLayout = itemView.findViewById(R.id.rowLayout);
						rowLayout.setClickable(true);
						rowLayout.setFocusable(true);
						Place item = (Place)placesAdapter.getItem(i);
						rowLayout.setOnClickListener(new PlaceSelectListener(this, item));
						if (tablet) {
							if (left) {
								leftLayout.addView(itemView);
							} else {
								rightLayout.addView(itemView);
							}
							left = !left;
						} else {
							tripsLayout.addView(itemView);
						}
					}
					tripsLayout.setVisibility(View.VISIBLE);
				} else {
					tripsLayout.setVisibility(View.GONE);
				}

				if (place.getPrices() != null) {
					TableLayout pricesTable = new TableLayout(activity);
					pricesLayout.addView(pricesTable);
					// The padding is 5dp, applied to the right of each price cell to keep the
					// columns apart.
					int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
					((TextView)pricesLayout.findViewById(R.id.pricesTitle)).setText(place.getPricesTitle());
					// lines starting with '#' are headers, ';' separates the columns
					for (String line : place.getPrices()) {
						// "#Adult;Child" becomes a bold header row with two cells, and "Adult;10"
						// becomes a plain row. Because split drops trailing empty strings,
						// "Adult;;" counts as one cell. A one-cell line is added to the table
						// directly, not inside a TableRow, so it spans the full width.
						boolean header = line.startsWith("#");
						String[] cells = line.split(";");
						if (cells.length == 1) {
							pricesTable.addView(header ? createBoldText(cells[0].replaceFirst("#", ""), inflater, pricesTable)
									: createPlainText(cells[0], inflater, pricesTable));
						} else {
							TableRow tableRow = new TableRow(activity);
							for (int i=0; i<cells.length; i++) {
								TextView tw;
								if (header) {
									tw = createBoldText(cells[i].replaceFirst("#", ""), inflater, tableRow);
								} else {
									tw = createPlainText(cells[i], inflater, tableRow);
								}
								tw.setPadding(0, 0, padding, 0);
								tw.setEllipsize(TextUtils.TruncateAt.END);
								tw.setSingleLine();
								tableRow.addView(tw);
								// Shrink and stretch are set for each column index that a row
								// uses, so the widest row decides how many columns flex.
								pricesTable.setColumnShrinkable(i, true);
								pricesTable.setColumnStretchable(i, true);
							}
							pricesTable.addView(tableRow);
						}
					}
					pricesLayout.setVisibility(View.VISIBLE);
				} else {
					pricesLayout.setVisibility(View.GONE);
				}

				if (place.getFacts() != null) {
					((TextView)factsLayout.findViewById(R.id.factsTitle)).setText(place.getFactsTitle());
					for (String fact : place.getFacts()) {
						factsLayout.addView(createPlainText("- " + fact, inflater, factsLayout));
					}
					factsLayout.setVisibility(View.VISIBLE);
				} else {
					factsLayout.setVisibility(View.GONE);
				}

				// The section appears whenever the place has at least one time rule. Closed is the
				// default state; isOpenNow is asked only when today's hours are not null. The week
				// table is added only if the current rule has hours.
				if (place.getTimeRules() != null && place.getTimeRules().length > 0) {
					openHoursLayout.setVisibility(View.VISIBLE);
					Schedule schedule = place.findRuleNow();
					if (schedule != null) {
						int[][] todayHours = place.getOpenHours(Calendar.getInstance());
						String state = "now_closed";
						int color = Color.parseColor("#ff0000");
						if (todayHours != null) {
							boolean open = place.isOpenNow();
							state = open ? "now_open" : "now_closed";
							color = open ? Color.parseColor("#00ff00") : Color.parseColor("#ff0000");
						}
						TextView stateView = createPlainText(NewsData.getString(state), inflater, openHoursLayout);
						stateView.setTextColor(color);
						openHoursLayout.addView(stateView);
						if (schedule.getHours() != null) {
							addOpeningHours(openHoursLayout, schedule, Calendar.getInstance(), activity, inflater);
						}
					} else {
						TextView unavailableView = createPlainText(NewsData.getString("open_hours_unavailable"), inflater, openHoursLayout);
						openHoursLayout.addView(unavailableView);
					}
					GuideButton pickDayButton;
					// On tablets the pick-day button already exists in the section layout, and
					// only its label follows the orientation. On phones a new button is inflated
					// and appended full width with 6dp margins above and below.
					if (tablet) {
						pickDayButton = (GuideButton)openHoursLayout.findViewById(R.id.pickDayButton);
						if (tablet) {
							switch (activity.getResources().getConfiguration().orientation) {
								case Configuration.ORIENTATION_LANDSCAPE:
									pickDayButton.setTextVisible(true);
									break;
								default:
									pickDayButton.setTextVisible(false);
									break;
							}
						}
					} else {
						pickDayButton = (GuideButton)inflater.inflate(R.layout.attractivity_button_pick_day, null);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								tablet ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
						lp.setMargins(0, margin, 0, tablet ? 0 : margin);
						if (tablet) {
							lp.gravity = Gravity.BOTTOM;
						}
						pickDayButton.setLayoutParams(lp);
						openHoursLayout.addView(pickDayButton);
					}
					// The date picker listener receives the place, so the chosen day can be used
					// to look up that place's hours.
					pickDayButton.setOnClickListener(new DatePickerClickListener(this, activity, place));
				} else {
					openHoursLayout.setVisibility(View.GONE);
				}
			}
		} else if (pageData != null) {
			renderPageData(pageData);
		} else if (contentData != null) {
			renderContentData(contentData);
		}
	}

	/**
	 * Elements are rendered in list order, one view each. Tags 1 to 15 choose the factory and any
	 * other tag is ignored. Tag 9 passes a null place, and tag 11 passes the element's index, so
	 * -1 loads a file and anything else is a resource id.
	 */
	private void renderPageData(AnnotationInfo data) {
		Activity activity = getActivity();
		if (activity != null) {
			hideAllSections();
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			for (ElementValue value : data.getElements()) {
				switch (value.getTag()) {
					case 1: {
						TextView titleTextView = createTitleItem(value.getName(), inflater, contentLayout);
						contentLayout.addView(titleTextView);
						break;
					} case 2: {
						TextView subTitleTextView = createSubtitleItem(value.getName(), inflater, contentLayout);
						contentLayout.addView(subTitleTextView);
						break;
					} case 3: {
						TextView descriptionTextView = createPlainText(value.getName(), inflater, contentLayout);
						contentLayout.addView(descriptionTextView);
						break;
					} case 4: {
						TextView boldTextView = createBoldText(value.getName(), inflater, contentLayout);
						contentLayout.addView(boldTextView);
						break;
					} case 5: {
						TextView italicTextView = createItalicText(value.getName(), inflater, contentLayout);
						contentLayout.addView(italicTextView);
						break;
					} case 6: {
						View webItem = createWebItem(value.getName(), contentLayout, inflater);
						contentLayout.addView(webItem);
						break;
					} case 7: {
						View item = createPhoneItem(value.getName(), contentLayout, inflater);
						contentLayout.addView(item);
						break;
					} case 8: {
						View emailItem = createEmailItem(value.getName(), contentLayout, inflater);
						contentLayout.addView(emailItem);
						break;
					} case 9: {
						View addressItem = createAddressItem(null, value.getName(), contentLayout, inflater);
						contentLayout.addView(addressItem);
						break;
					} case 10: {
						View line = createDivider(activity);
						contentLayout.addView(line);
						break;
					} case 11: {
						View imageView = createImageItem(value.getImageId() != null ? value.getImageId().getFileName() : null,
								value.getIndex(), inflater, contentLayout, activity);
						contentLayout.addView(imageView);
						break;
					} case 12: {
						View buttonView = createTripItem(value.getNested(), activity);
						contentLayout.addView(buttonView);
						break;
					} case 13: {
						View twoColumns = createTwoColumnItem(value.getName(), value.getDescription(), activity, inflater, contentLayout);
						contentLayout.addView(twoColumns);
						break;
					} case 14: {
						TextView descriptionTextView = createPlainText("- " + value.getName(), inflater, contentLayout);
						contentLayout.addView(descriptionTextView);
						break;
					} case 15: {
						// Views added before a parse error stay in contentLayout, and the
						// remaining elements are still rendered.
						try {
							parseHtmlContent(value.getName(), inflater, activity);
						} catch (XmlPullParserException | IOException ex) {
							// content that cannot be parsed is skipped
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Reads a small XML dialect. Text inside content-phone, content-web, content-address,
	 * content-email, content-image and content-button becomes one contact, image or trip item per
	 * text event. content-html gathers its inner markup by rebuilding tag names without attributes
	 * and renders it when its end tag arrives. The input must be well-formed XML, so line breaks
	 * must be written as <br/>.
	 */
	private void parseHtmlContent(String s, LayoutInflater inflater, Activity activity) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
	    factory.setNamespaceAware(true);
	    XmlPullParser xpp = factory.newPullParser();
	    xpp.setInput(new StringReader(s));
	    int eventType = xpp.getEventType();
	    boolean html = false, phone = false, web = false, address = false, email = false, button = false, image = false;
	    String text = "";
	    while (eventType != XmlPullParser.END_DOCUMENT) {
	        if (eventType == XmlPullParser.START_TAG) {
	        	if (xpp.getName().equals("content-html")) {
	        		html = true;
	        	} else if (xpp.getName().equals("content-phone")) {
	        		phone = true;
	        	} else if (xpp.getName().equals("content-web")) {
	        		web = true;
	        	} else if (xpp.getName().equals("content-address")) {
	        		address = true;
	        	} else if (xpp.getName().equals("content-email")) {
	        		email = true;
	        	} else if (xpp.getName().equals("content-button")) {
	        		button = true;
	        	} else if (xpp.getName().equals("content-image")) {
	        		image = true;
	        	} else if (xpp.getName().equals("hr")) {
	        		contentLayout.addView(createDivider(activity));
	        	} else {
	        		text += "<"+xpp.getName()+">";
	        	}
	        } else if (eventType == XmlPullParser.END_TAG) {
	        	if (xpp.getName().equals("content-html")) {
	        		contentLayout.addView(createSpannedText(Html.fromHtml(text), inflater, contentLayout));
	        		html = false;
	            	text = "";
	        	} else {
		        	// br end tags are skipped because <br/> produces both a start and an end
		        	// event, and a single "<br>" is enough for Html.fromHtml.
		        	if (html && !xpp.getName().equals("br")) {
		        		text += "</"+xpp.getName()+">";
		        	}
	        	}
	        	// Any end tag clears all the item flags, so text after a nested element inside a
	        	// contact element is dropped. The html flag is cleared only by its own end tag.
	        	phone = web = address = email = button = image = false;
	        } else if (eventType == XmlPullParser.TEXT) {
	        	if (html) {
	        		// The parser has already resolved entities in this text, so an escaped
	        		// "&lt;b&gt;" arrives as "<b>" and is then read as markup by Html.fromHtml.
	        		text += xpp.getText();
	        	} else if (phone) {
	        		View item = createPhoneItem(xpp.getText(), contentLayout, inflater);
	        		contentLayout.addView(item);
	        	} else if (web) {
	        		View item = createWebItem(xpp.getText(), contentLayout, inflater);
	        		contentLayout.addView(item);
	        	} else if (email) {
	        		View item = createEmailItem(xpp.getText(), contentLayout, inflater);
	        		contentLayout.addView(item);
	        	} else if (address) {
	        		View item = createAddressItem(null, xpp.getText(), contentLayout, inflater);
	        		contentLayout.addView(item);
	        	} else if (image) {
	        		View item = createImageItem(xpp.getText(), -1, inflater, contentLayout, activity);
	        		contentLayout.addView(item);
	        	} else if (button) {
	        		// The button text must be three integers joined by '-', for example "2-5-0",
	        		// which becomes DetailRef(2, 5, 0). Fewer parts or a non-number throws
	        		// ArrayIndexOutOfBoundsException or NumberFormatException, and the caller does
	        		// not catch either.
	        		String[] split = xpp.getText().split("-");
	        		View item = createTripItem(new DetailRef(
	        				Integer.parseInt(split[0]), 
	        				Integer.parseInt(split[1]), 
	        				Integer.parseInt(split[2])), activity);
	        		contentLayout.addView(item);
	        	}
	        }
	        eventType = xpp.next();
	    }
	}
	
	/**
	 * Uses the same kind-to-factory mapping as renderPageData for kinds 1 to 14, reading getValue
	 * and getSecondValue. There is no kind 15, and unknown kinds are ignored.
	 */
	private void renderContentData(MemberInfo data) {
		Activity activity = getActivity();
		if (activity != null) {
			hideAllSections();
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			for (AttributeEntry value : data.getAttributes()) {
				switch (value.getKind()) {
					case 1: {
						TextView titleTextView = createTitleItem(value.getValue(), inflater, contentLayout);
						contentLayout.addView(titleTextView);
						break;
					} case 2: {
						TextView subTitleTextView = createSubtitleItem(value.getValue(), inflater, contentLayout);
						contentLayout.addView(subTitleTextView);
						break;
					} case 3: {
						TextView descriptionTextView = createPlainText(
								value.getValue(), inflater, contentLayout);
						contentLayout.addView(descriptionTextView);
						break;
					} case 4: {
						TextView boldTextView = createBoldText(
								value.getValue(), inflater, contentLayout);
						contentLayout.addView(boldTextView);
						break;
					} case 5: {
						TextView descriptionTextView = createItalicText(
								value.getValue(), inflater, contentLayout);
						contentLayout.addView(descriptionTextView);
						break;
					} case 6: {
						View webItem = createWebItem(value.getValue(), contentLayout, inflater);
						contentLayout.addView(webItem);
						break;
					} case 7: {
						View phoneItem = createPhoneItem(value.getValue(), contentLayout, inflater);
						contentLayout.addView(phoneItem);
						break;
					} case 8: {
						View emailItem = createEmailItem(value.getValue(), contentLayout, inflater);
						contentLayout.addView(emailItem);
						break;
					} case 9: {
						View addressItem = createAddressItem(null, value.getValue(), contentLayout, inflater);
						contentLayout.addView(addressItem);
						break;
					} case 10: {
						View line = createDivider(activity);
						contentLayout.addView(line);
						break;
					} case 11: {
						// News images are always loaded from files in the "news" folder of the
						// data path. For example, "a.jpg" becomes dataPath/news/a.jpg.
						View imageView = createImageItem("news" + File.separator + value.getValue(), -1, inflater, contentLayout, activity);
						contentLayout.addView(imageView);
						break;
					} case 12: {
						View buttonView = createTripItem(value.getNested(), activity);
						contentLayout.addView(buttonView);
						break;
					} case 13: {
						View twoColumns = createTwoColumnItem(value.getValue(), value.getSecondValue(), activity, inflater, contentLayout);
						contentLayout.addView(twoColumns);
						break;
					} case 14: {
						TextView descriptionTextView = createPlainText("- " + value.getValue(), inflater, contentLayout);
						contentLayout.addView(descriptionTextView);
						break;
					}
				}
			}
		}
	}
	
    
}
