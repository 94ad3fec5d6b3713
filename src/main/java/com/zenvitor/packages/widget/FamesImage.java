/*
 * Draws one frame of a sprite sheet: a bitmap split into row × col cells of equal size, numbered
 * row by row from the top left. The constructor works out the cell size, and drawFrame clips the
 * canvas to one cell at (x, y) and shifts the bitmap so the chosen cell lands there.
 */
package com.zenvitor.packages.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class FamesImage {
	private Bitmap img;
	private int width, height;
	private int col, row, maxRange;
	private int frameWidth, frameHeight;
	private static final String TAG = "Drawing";

	public FamesImage() {

	};

	public FamesImage(Bitmap img, int row, int col) {
		this.img = img;
		this.row = row;
		this.col = col;
		this.maxRange = this.row * this.col - 1;
		width = img.getWidth();
		height = img.getHeight();
		frameWidth = width / col;
		frameHeight = height / row;
	}

	public void drawFrame(Canvas canvas, int frameNum, int x, int y, Paint paint) {
		if (frameNum > maxRange)
			frameNum = frameNum % (maxRange + 1);
		int nRow = frameNum / col; // 行数
		int nCol = frameNum % col; // 列数
		canvas.save();
		canvas.clipRect(x, y, x + frameWidth, y + frameHeight);
		// The negative offset moves the wanted cell under the clip rectangle; the canvas save and
		// restore undo the clip.
		canvas.drawBitmap(img, x - frameWidth * nCol, y - frameHeight * nRow, paint);
		canvas.restore();
	}
}
