package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Small replacement of the banner library's (com.youth.banner) page animations, written from the
 * app's callers: only Default, which moves pages as the ViewPager does and adds nothing.
 */
public class Transformer implements ViewPager.PageTransformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = Transformer.class;

    @Override
    public void transformPage(View page, float position) {
    }
}
