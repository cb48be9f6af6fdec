/*
 * RelativeLayout whose height is its width times a ratio read from an unprefixed heightRatio XML
 * attribute, which defaults to 1 and so gives a square. onMeasure sets the size and, if
 * setMaxHeight gave a limit, caps the height. onLayout then changes each MATCH_PARENT child height
 * to the final pixel height before the children are laid out.
 */
package com.zentavan.bangladictionary.banutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
        private int maxHeight;
        private float heightRatio;

        public SquareRelativeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            // A null namespace matches only an attribute written without a prefix in the XML.
            heightRatio = attrs.getAttributeFloatValue(null, "heightRatio", 1);
            // -1 means no height cap.
            maxHeight = -1;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                LayoutParams layoutParams = (LayoutParams) getChildAt(i)
                        .getLayoutParams();
                if (layoutParams.height == LayoutParams.MATCH_PARENT) {
                    // The child's params are changed in place to a pixel height, so on later
                    // layouts this check no longer matches and that height is kept.
                    layoutParams.height = b - t;
                }
            }
            super.onLayout(changed, l, t, r, b);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The super call measures the children with the parent's original specs; only this
            // view's own size is replaced below.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 300 with ratio 0.75 gives 225, and ratio 0.333 gives 99.9, which
            // rounds up to 100.
            int height = (int) Math.ceil(width * heightRatio);
            // Example: with a cap of 200, a computed height of 225 becomes 200.
            if (maxHeight != -1 && height > maxHeight) {
                height = maxHeight;
            }

            setMeasuredDimension(width, height);
        }

        public void setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
        }
    }
