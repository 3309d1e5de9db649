package com.mivorio.dev660614.app728090;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {

    @Override
    public final void a(GlideBuilder builder) {
        // PREFER_ARGB_8888 asks for four bytes per pixel instead of lower-memory formats.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
