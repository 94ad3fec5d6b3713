/*
 * Draws a fixed-size login progress bar from two bitmaps: the body image is drawn in full, then
 * the top image is drawn only inside a clip covering the bar from its left edge to the progress
 * position, plus a round cap centred there. The view's size is always the body bitmap's size.
 * start and end only change progress and the visible flag, so setProgress, which invalidates, is
 * what triggers a redraw.
 */
package com.zenvitor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;
import android.view.ViewGroup;

import com.mivolor.R;
import com.zenvitor.util.BaseGraphicsFunction;
import com.zenvitor.util.Utils;

public class ProgressCtrlLogin extends View {

	private Bitmap mBodyBitmap;
	private Bitmap mBodyUpBitmap;
	private int progress;
	private Rect mRect = new Rect();
	private boolean visible = false;
	public ProgressCtrlLogin(Context context) {
		super(context);
		visible = false;
		mBodyBitmap = Utils.createAptoticBitmapBaseR(context.getResources(),
				R.drawable.progress_login_body);
		mBodyUpBitmap = Utils.createAptoticBitmapBaseR(context.getResources(),
				R.drawable.progress_login_bodyup);
		mRect.set(0, 0, mBodyBitmap.getWidth(), mBodyBitmap.getHeight());
		setLayoutParams(new ViewGroup.LayoutParams(mRect.width(), mRect.height()));
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // Ignores the parent's measure specs and always asks for the body bitmap's size.
	    setMeasuredDimension(mRect.width() , mRect.height());
	}
	
	public void setVisible(boolean tvisible)
	{
		visible = tvisible;
	}
	
	public void start() {
		progress = 0;
		visible = true;
	}

	public void end() {
		progress = 100;
		visible = false;
	}

	public void setProgress(int newProgress) {
	    progress = newProgress;
	    invalidate();
	}
	
	public int getProgress()
	{
	    return progress;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		if(visible)
		{
			canvas.save();
			super.onDraw(canvas);

			BaseGraphicsFunction.setClip(mRect.left, mRect.top, mRect.width(),
					mRect.height(), canvas);
			BaseGraphicsFunction.drawBitmap(mBodyBitmap, mRect.left, mRect.top,
					canvas);
			Path pathCircle = new Path();
			// progress * 100 / 100 leaves progress unchanged, so the x position is width *
			// progress / 100 in integer math; a 200 px bar at 40 puts the edge and the circle's
			// centre at 80 px.
			pathCircle.addCircle(mRect.width() * (progress * 100 / 100) / 100,
					mRect.top + (mRect.height() >> 1), mBodyUpBitmap.getHeight() >> 1,
					Path.Direction.CW);
			Path pathTriangle = new Path();
			pathTriangle.moveTo(mRect.left, mRect.top);
			pathTriangle.lineTo(mRect.width() * (progress * 100 / 100) / 100,
					mRect.top);
			pathTriangle.lineTo(mRect.width() * (progress * 100 / 100) / 100,
					mRect.top + mRect.height());
			pathTriangle.lineTo(mRect.left, mRect.height());
			pathTriangle.close();
			// The circle clip intersects the body rectangle; the union then adds the region from
			// the left edge to the progress x, so the top image shows across that area and the
			// round cap.
			canvas.clipPath(pathCircle);
			canvas.clipPath(pathTriangle, Region.Op.UNION);
			
			BaseGraphicsFunction.drawBitmap(mBodyUpBitmap, mRect.left, mRect.top,
					canvas);
			// Restoring the earlier save removes both clips before later drawing.
			canvas.restore();
		}
	}
}
