/*
 * Lays out and draws a TextView turned a quarter turn. It measures with swapped constraints,
 * stores its frame with width and height swapped, and rotates the canvas before the normal text
 * drawing.
 */
package com.br.dornelin.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * {@code TextView} that draws its text rotated by 90 degrees. Bottom gravity
 * makes the text read bottom-up; otherwise it reads top-down.
 */
public class VerticalTextView extends AppCompatTextView {
	final boolean topDown;

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final int gravity = getGravity();
		if (Gravity.isVertical(gravity)
				&& (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
			setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
					| Gravity.TOP);
			topDown = false;
		} else
			topDown = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Passing the height spec as the width lets the parent's available height limit the line
		// length. The results are then swapped, so text measuring 200 by 40 reports a 40 by 200
		// view.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		// Keeps the unrotated size internally, so getWidth is the text width that draw relies on.
		return super.setFrame(l, t, l + (b - t), t + (r - l));
	}

	@Override
	public void draw(Canvas canvas) { // rotation around the corner (0,0)

		if (topDown) {
			canvas.translate(getHeight(), 0);
			canvas.rotate(90);
		} else {
			canvas.translate(0, getWidth());
			canvas.rotate(-90);
		}
		canvas.clipRect(0, 0, getWidth(), getHeight(),
				Region.Op.REPLACE);

		super.draw(canvas);
	}
}
