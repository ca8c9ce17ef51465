package com.raltavio.keyguard.cover.rectangular.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The Class ViewHolder.
 */
final class ViewHolder2
{
	/** The marker byte only tells this constructor apart; all fields start null. */
	ViewHolder2(byte marker)
	{
	}

	/** The arrow icon. */
	ImageView	arrowIcon;
	/** The call icon. */
	ImageView	callIcon;
	/** The contact icon. */
	ImageView	contactIcon;
	/** The count text. */
	TextView	countText;
	/** The detail text. */
	TextView	detailText;
	/** The flag icon. */
	ImageView	flagIcon;
	/** The root. */
	LinearLayout	root;
	/** The sms icon. */
	ImageView	smsIcon;
	/** The state icon. */
	ImageView	stateIcon;
	/** The subtitle text. */
	TextView	subtitleText;
	/** The time text. */
	TextView	timeText;
	/** The title text. */
	TextView	titleText;
}
