package com.renlera.czx.transfer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager page transformer with a depth effect: pages leaving to the
 * right fade out and shrink, while the page on the left stays unchanged.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.75f;
    /**
     * Applies alpha, translation and scale to a page according to its
     * position relative to the current page.
     *
     * @param view
     *            The view to be animated
     * @param position
     *            The position of the view, as determined by the ViewPager
     */

	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();

		if (position < -1) { // 页面滑出左侧屏幕
			view.setAlpha(0);

		} else if (position <= 0) { // [-1,0] 由前一页 滑动到当前页 ，那么取消所有动画，保持前一页滑动后的状态
			view.setAlpha(1);
			view.setTranslationX(0);
			view.setScaleX(1);
			view.setScaleY(1);

		} else if (position <= 1) { // (0,1] 由当前页滑动到下一页，可见View做缩小动画
			view.setAlpha(1 - position);
			// Cancels the pager's own slide, so the page stays in place while it fades and shrinks
			// beneath the incoming page.
			view.setTranslationX(pageWidth * -position);

			// Scale goes from 1 at position 0 to MIN_SCALE at 1; e.g. 0.5 gives 0.75 + 0.5 × 0.25
			// = 0.875, with alpha 0.5.
			float scaleFactor = MIN_SCALE + (1 - Math.abs(position))
					* (1 - MIN_SCALE);
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);

		} else { // (1,+Infinity] 这页滑到右侧屏幕外
			view.setAlpha(0);
		}
    }

}
