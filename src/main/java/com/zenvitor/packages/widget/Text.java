/*
 * Mutable holder for a button label's settings: string, size, ARGB color, margins, gravity,
 * typeface, style and an entry and exit animation. SuperButton.setText(Text) reads it, treating -1
 * for size, color and style as unset, and a null typeface or animation as none. Values set
 * directly here reach the screen only when the Text is applied again, though SuperButton reads the
 * animations on each touch. The constants are the defaults the SuperButton constructors pass in.
 */
package com.zenvitor.packages.widget;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.animation.Animation;

public class Text {
		public static final float DEFAULT_SIZE = 12;
		/**
		 * Opaque black in ARGB form.
		 */
		public static final int DEFAULT_COLOR = 0xFF000000;
		public static final int DEFAULT_GRAVITY = Gravity.CENTER;
		private String text = null;
		/**
		 * -1 marks size, color and style as unset; the only constructor assigns every field, so
		 * these initializers are always overwritten.
		 */
		private float size = -1;
		private int color = -1;
		private int topMargin = 0;
		private int leftMargin = 0;
		private int rightMargin = 0;
		private int bottomMargin = 0;
		private int gravity = DEFAULT_GRAVITY;
		private Typeface typeface = null;
		private int style = -1;
		private Animation inAnima = null;
		private Animation exAnima = null;

		public Text(String text, float size, int color, int leftMargin,
				int topMargin, int rightMargin, int bottomMargin, int gravity,
				Typeface typeface, int style, Animation inAnima,
				Animation exAnima) {
			setText(text);
			setSize(size);
			setColor(color);
			setMargin(leftMargin, topMargin, rightMargin, bottomMargin);
			setGravity(gravity);
			setTypeface(typeface);
			setStyle(style);
			setInAnima(inAnima);
			setExAnima(exAnima);
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public void setSize(float size) {
			this.size = size;
		}

		public float getSize() {
			return size;
		}

		public void setColor(int color) {
			this.color = color;
		}

		public int getColor() {
			return color;
		}

		public void setGravity(int gravity) {
			this.gravity = gravity;
		}

		public int getGravity() {
			return gravity;
		}

		public void setTypeface(Typeface typeface) {
			this.typeface = typeface;
		}

		public Typeface getTypeface() {
			return typeface;
		}

		public void setMargin(int leftMargin, int topMargin, int rightMargin,
				int bottomMargin) {
			this.leftMargin = leftMargin;
			this.topMargin = topMargin;
			this.rightMargin = rightMargin;
			this.bottomMargin = bottomMargin;
		}

		public int getTopMargin() {
			return topMargin;
		}

		public int getLeftMargin() {
			return leftMargin;
		}

		public int getRightMargin() {
			return rightMargin;
		}

		public int getBottomMargin() {
			return bottomMargin;
		}

		public void setInAnima(Animation anima) {
			this.inAnima = anima;
		}

		public Animation getInAnima() {
			return inAnima;
		}

		public void setExAnima(Animation anima) {
			this.exAnima = anima;
		}

		public Animation getExAnima() {
			return exAnima;
		}

		public void setStyle(int style) {
			this.style = style;
		}

		public int getStyle() {
			return style;
		}

	}
