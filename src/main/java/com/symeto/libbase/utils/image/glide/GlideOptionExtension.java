/*
 * Declares static options that Glide's annotation processor adds to the generated request API:
 * normal() center-crops, and blur(radius) center-crops and then blurs with the given radius.
 */
package com.symeto.libbase.utils.image.glide;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

/** GlideApp options: normal() and blur(radius). */
@GlideExtension
public final class GlideOptionExtension {
    private GlideOptionExtension() {
    }

    @GlideOption
    public static BaseRequestOptions<?> normal(BaseRequestOptions<?> options) {
        return options.centerCrop();
    }

    @GlideOption
    public static BaseRequestOptions<?> blur(BaseRequestOptions<?> options, int radius) {
        // The crop runs before the blur, so the blur covers exactly the cropped image.
        return options.transform(new CenterCrop(), new BlurTransformation(radius));
    }
}
