/*
 * Draws the adapter's section labels in a bar down the list's right edge and turns touches on that
 * bar into jumps. Drawing and touch handling both read the sections through sections(), which
 * yields null unless the bar is enabled and the adapter is a SectionIndexer. Touches left of the
 * bar go to ListView unchanged.
 */
package com.honeywell.raesystems.bwclip.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A ListView that, with fast scroll on, draws its adapter's section letters down its right edge; a
 * touch on a letter jumps to that section.
 */
public class IndexableListView extends ListView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float barWidth;
	private boolean barEnabled;

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The bar is 24 dp in pixels; at density 2 it is 48 px wide.
		barWidth = 24 * getResources().getDisplayMetrics().density;
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** The letter bar is this list's fast scroll; the platform's own scroller stays off. */
	@Override
	public void setFastScrollEnabled(boolean enabled) {
		// super is not called, so the platform's fast scroller is never switched on.
		barEnabled = enabled;
	}

	private Object[] sections() {
		ListAdapter adapter = getAdapter();
		return barEnabled && adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSections() : null;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		Object[] sections = sections();
		if (sections == null || sections.length == 0) {
			return;
		}
		// Each label gets an equal slice of the height; 26 sections over 1040 px give 40 px each,
		// and the text size is min(40, barWidth) * 0.8.
		float letterHeight = (float) getHeight() / sections.length;
		paint.setTextSize(Math.min(letterHeight, barWidth) * 0.8f);
		for (int i = 0; i < sections.length; i++) {
			// The x is the bar's centre, as the paint aligns text centred; the baseline sits at
			// 0.8 of each slice so the letter stays inside it.
			canvas.drawText(String.valueOf(sections[i]), getWidth() - barWidth / 2,
					letterHeight * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Object[] sections = sections();
		if (sections != null && sections.length > 0 && ev.getX() >= getWidth() - barWidth) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
				// With 26 sections and height 1040, y = 500 maps to 500 * 26 / 1040 = 12; the
				// clamp handles touches at or past the bottom edge (y = 1040 gives 26) and any
				// above the top.
				int section = (int) (ev.getY() * sections.length / getHeight());
				section = Math.max(0, Math.min(sections.length - 1, section));
				setSelection(((SectionIndexer) getAdapter()).getPositionForSection(section));
			}
			// Touches on the bar are consumed on every action, including UP, so the list neither
			// scrolls nor clicks a row beneath the bar.
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
