/*
 * Holds a decoded bitmap resource, along with how to slice it and how to turn it into a drawable.
 * The bitmap can be a grid of mCol by mRow frames, which cutBitmap splits; direct decides whether
 * rows and columns swap roles. For nine-patch states, the constructor scales the given stretch and
 * padding insets by the decode density. The results become a stretch rect and a content rect,
 * which getBackgroundDrawable passes to NinePatchBitmapFactory. The copy constructor shares the
 * same bitmap and Rect objects as its source state.
 */
package com.zenvitor.packages.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.zenvitor.bitmapfun.util.ImageResizer;
import com.zenvitor.bitmapfun.util.ImageTool;
import com.zenvitor.bitmapfun.util.NinePatchBitmapFactory;

public class BackgroundState {

	public static final int LANDSCAPE = 0;
	public static final int PORTRAIT = 1;

	private Bitmap bitmap = null;

	private int direct = LANDSCAPE;

	private int mCol = 0;
	private int mRow = 0;

	private Rect mStretchRect = null;
	/**
	 * 内容边距
	 */
	private Rect mContentRect = new Rect();
	private boolean isNinePatch = false;
	private boolean isPadding = false;
	
	
	
	
	private Resources res = null;

	public BackgroundState(Context context, int bmpId, int col, int row, int direction,
			boolean isNinePatch, int left, int right, int top, int bottom,
			int pLeft, int pRight, int pTop, int pBottom) {
		
		res = context.getResources();
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		bitmap = BitmapFactory.decodeResource(res, bmpId,options);
		this.mCol = col;
		this.mRow = row;
		this.direct = direction;
		this.isNinePatch = isNinePatch;
		if (isNinePatch) {
			
			// Converts inset values from the resource's density to the decoded bitmap's density.
			// Example: a 320-dpi resource on a 480-dpi target gives scale 0.667, so a left inset
			// of 10 becomes round(15.0) = 15.
			float scale = (float)options.inDensity/options.inTargetDensity;
			int resScaleLeft = Math.round(left/scale) ;
			int resScaleRight = Math.round(right/scale) ;
			int resScaleTop = Math.round(top/scale) ;
			int resScaleBottom = Math.round(bottom/scale) ;
			
			
			// Stretch bounds are in one frame's coordinates: the whole bitmap when the count is 0,
			// otherwise a single cell. A frame 60 wide with scaled insets of 15 and 15 stretches x
			// 15 to 45.
			int width = mCol==0? bitmap.getWidth() : bitmap.getWidth()/mCol;
			int height = mRow==0? bitmap.getHeight() : bitmap.getHeight()/mRow;
			
			this.mStretchRect = new Rect(resScaleLeft, resScaleTop, width-resScaleRight,
					height-resScaleBottom);
			
			int padLeft = Math.round(pLeft/scale);
			int padRight = Math.round(pRight/scale);
			int padTop = Math.round(pTop/scale);
			int padBottom = Math.round(pBottom/scale);
			
			// The four padding values are stored as left, top, right and bottom insets, not as
			// corner coordinates.
			this.mContentRect = new Rect(padLeft, padTop, padRight, padBottom);

		}

	}

	/**
	 * 通过状态构建背景
	 * @param state
	 */
	public BackgroundState(Context context,BackgroundState state){
		
		res = context.getResources();
		
		if (state != null) {
			this.bitmap = state.getBitmap();
			this.direct = state.getDirect();
			this.mCol = state.mCol;
			this.mRow = state.mRow;
			this.mContentRect = state.getContentRect();
			this.mStretchRect = state.getStretchRect();
			this.isNinePatch = state.isNinePatch();
		}
	}

	public BackgroundState(Context context, int bmpId, int col, int row, int direction) {
		this(context,bmpId, col, row, direction, false, 0, 0, 0, 0,0, 0, 0,0);
	}

	public BackgroundState(Context context, int bmpId, int left, int right, int top, int bottom,int pLeft,
			int pRight, int pTop , int pBottom) {
		this(context,bmpId, 0, 0, LANDSCAPE, true, left, right, top, bottom, pLeft,pRight,pTop,pBottom);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setDirect(int direct) {
		this.direct = direct;
	}

	public int getDirect() {
		return direct;
	}

	public void setCol(int col) {
		this.mCol = col;
	}

	/**
	 * In PORTRAIT, getCol and getRow swap the stored counts, so callers see the grid transposed.
	 */
	public int getCol() {
		return direct == PORTRAIT ? mRow : mCol;
	}

	public void setRow(int row) {
		this.mRow = row;
	}

	public int getRow() {
		return direct == PORTRAIT ? mCol : mRow;
	}

	public void setStretchRect(Rect rect) {
		this.mStretchRect = rect;
	}

	public Rect getStretchRect() {
		return mStretchRect;
	}
	public void setContentRect(Rect rect){
		this.mContentRect = rect;
	}
	public Rect getContentRect(){
		return mContentRect;
	}

	public void setNinePatch(boolean isNinePatch) {
		this.isNinePatch = isNinePatch;
	}

	public boolean isNinePatch() {
		return isNinePatch;
	}

	public void setPadding(boolean isPadding){
		this.isPadding = isPadding;
	}
	
	public boolean isPadding(){
		return isPadding;
	}
	
	/**
	 * 获取背景图片
	 */
	public Drawable getBackgroundDrawable(Bitmap bmp) {
		// Throws for a null bitmap, and for a nine-patch state that has no stretch rect.
		if (bmp == null)
			throw new NullPointerException();

		Drawable d = null;

		if (isNinePatch()) {

			if (mStretchRect == null)
				throw new NullPointerException();

			d = NinePatchBitmapFactory.createNinePathWithCapInsets(res, bmp,
					getStretchRect(), getContentRect(),null);

		} else {

			d = ImageTool.bitmapToDrawableByBD(bmp);

		}

		return d;
	}

	/**
	 * Returns null unless both counts are positive. Frame size always comes from mCol and mRow.
	 * Example: a 300x200 bitmap with 3 columns and 2 rows gives 100x100 frames. In LANDSCAPE, the
	 * array is [2][3] and [1][2] is cut at (200,100). In PORTRAIT, the array is [3][2] and [2][1]
	 * is cut at (200,100).
	 */
	public Bitmap[][] cutBitmap() {
		Bitmap[][] bitmaps = null;
		if (getRow()>0 && getCol()>0) {
			int width = bitmap.getWidth()/mCol;
			int height = bitmap.getHeight()/mRow;
			
			bitmaps = new Bitmap[getRow()][getCol()];

			for (int i = 0; i < getRow(); i++)
				for (int j = 0; j < getCol(); j++) {

					if (direct == PORTRAIT) {

						bitmaps[i][j] = ImageResizer.getClipBitmap(bitmap,
								i * width, j * height, width, height);

					} else if (direct == LANDSCAPE) {
						
						bitmaps[i][j] = ImageResizer.getClipBitmap(bitmap,
								j * width, i * height, width, height);

					}

				}

		}
		return bitmaps;
	}
	


}
