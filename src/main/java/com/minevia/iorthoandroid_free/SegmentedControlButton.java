/*
 * Adds no behaviour to RadioButton, and its only constructor takes the AttributeSet that layout
 * inflation passes.
 */
package com.minevia.iorthoandroid_free;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * One segment of the image selector on the test and mobilization screens.
 */
public class SegmentedControlButton extends RadioButton {

	public SegmentedControlButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
