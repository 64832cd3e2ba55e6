/**
 * Stand-in for the youth Banner library (not served): a page transition that folds pages like an
 * accordion (each page squeezed horizontally towards its outer edge as it leaves).
 */
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setScaleX(1f);
            return;
        }
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(1f - Math.abs(position));
    }
}
