/*
 * Custom View for picking a range in ms. Its state is maxValue, the two thumb values and which
 * thumb is held, and every thumb change is clamped, redrawn and reported to the one
 * RangeChangeListener. Values map to x across the width minus one thumb radius at each end, and
 * touches convert back through the same scale. While sliceBlocked is set, touches are swallowed
 * and the selection is drawn gray.
 */
package com.fast.motion.slow1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range bar over 0..max: the marked section lies between a left and a right thumb, which the user
 * drags. During a preview a marker shows the playback position and the thumbs are blocked.
 */
public class VideoSliceSeekBar extends View {

	static final int SELECT_THUMB_NONE = 0;
	static final int SELECT_THUMB_LEFT = 1;
	static final int SELECT_THUMB_RIGHT = 2;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 12 dp in px; it sets the track inset, the touch reach and the stroke width.
	 */
	private final float thumbRadius;
	private int maxValue = 100;
	private int progressMinDiff;
	private int leftProgress;
	private int rightProgress = 100;
	/**
	 * Set on ACTION_DOWN and reset on UP or CANCEL; only moves while a thumb is held change
	 * values.
	 */
	private int selectedThumb = SELECT_THUMB_NONE;
	private boolean sliceBlocked;
	private boolean showMarker;
	private int markerPosition;
	private RangeChangeListener listener;

	public VideoSliceSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
	}

	public void setSeekBarChangeListener(RangeChangeListener listener) {
		this.listener = listener;
	}

	public void setMaxValue(int maxValue) {
		// Existing thumb values are not clamped again here, so the max must be set before the
		// right thumb.
		this.maxValue = maxValue;
		invalidate();
	}

	public void setProgressMinDiff(int progressMinDiff) {
		// Only later setLeftProgress and setRightProgress calls apply it; current values stay as
		// they are.
		this.progressMinDiff = progressMinDiff;
	}

	public void setLeftProgress(int progress) {
		// Example with right at 6000 and min diff 500: 7000 gives 5500 and -20 gives 0.
		leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
		rangeChanged();
	}

	public void setRightProgress(int progress) {
		// Example with max 6000, left at 1000 and min diff 500: 1200 gives 1500 and 9000 gives
		// 6000.
		rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
		rangeChanged();
	}

	public int getLeftProgress() {
		return leftProgress;
	}

	public int getRightProgress() {
		return rightProgress;
	}

	public int getSelectedThumb() {
		return selectedThumb;
	}

	public void setSliceBlocked(boolean blocked) {
		sliceBlocked = blocked;
		invalidate();
	}

	public void startVideoProgress(int position) {
		setSliceBlocked(true);
		setPlaybackPosition(position);
	}

	public void setPlaybackPosition(int position) {
		showMarker = true;
		markerPosition = position;
		invalidate();
	}

	public void stopVideoProgress() {
		// Only the marker is cleared; sliceBlocked keeps its value until setSliceBlocked is
		// called.
		clearPlaybackPosition();
	}

	public void clearPlaybackPosition() {
		showMarker = false;
		invalidate();
	}

	private void rangeChanged() {
		invalidate();
		if (listener != null) {
			// Reported on every set, even when clamping left the value unchanged.
			listener.onRangeChanged(leftProgress, rightProgress);
		}
	}

	private float barWidth() {
		// At least 1, so the scale never divides by zero when getWidth is still 0 before layout.
		return Math.max(1, getWidth() - 2 * thumbRadius);
	}

	private float toX(int value) {
		// Example: width 1012 and radius 12 give a bar of 988; with max 6000, value 3000 lands at
		// 12 + 494 = 506.
		return thumbRadius + barWidth() * value / Math.max(1, maxValue);
	}

	private int toValue(float x) {
		// Inverse of toX, rounded: x 506 in that example gives 494 * 6000 / 988 = 3000; x outside
		// the track gives values below 0 or above max, which the setters clamp.
		return Math.round((x - thumbRadius) * maxValue / barWidth());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (sliceBlocked) {
			return true;
		}
		float x = event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			float toLeft = Math.abs(x - toX(leftProgress));
			float toRight = Math.abs(x - toX(rightProgress));
			// A touch farther than two radii from both thumbs holds none, so later moves do
			// nothing; on a tie, such as both thumbs at one value, the left thumb wins.
			if (Math.min(toLeft, toRight) > 2 * thumbRadius) {
				selectedThumb = SELECT_THUMB_NONE;
			} else {
				selectedThumb = toLeft <= toRight ? SELECT_THUMB_LEFT : SELECT_THUMB_RIGHT;
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (selectedThumb == SELECT_THUMB_LEFT) {
				setLeftProgress(toValue(x));
			} else if (selectedThumb == SELECT_THUMB_RIGHT) {
				setRightProgress(toValue(x));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			selectedThumb = SELECT_THUMB_NONE;
			return true;
		default:
			// Other actions, such as extra pointers, go to the default View handling.
			return super.onTouchEvent(event);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Drawn in order: gray track, selection and both thumbs, then the red marker on top.
		float y = getHeight() / 2f;
		paint.setStrokeWidth(thumbRadius / 2);
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
		paint.setColor(sliceBlocked ? Color.GRAY : Color.rgb(33, 150, 243));
		canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
		canvas.drawCircle(toX(leftProgress), y, thumbRadius, paint);
		canvas.drawCircle(toX(rightProgress), y, thumbRadius, paint);
		if (showMarker) {
			paint.setColor(Color.RED);
			// The marker uses toX too, so it sits on the same scale as the thumbs and spans the
			// full height.
			canvas.drawLine(toX(markerPosition), 0, toX(markerPosition), getHeight(), paint);
		}
	}
}
