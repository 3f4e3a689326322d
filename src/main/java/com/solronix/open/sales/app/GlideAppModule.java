package com.solronix.open.sales.app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Registers the application's {@link AppGlideModule} so that {@link GlideApp} is generated.
 */
@GlideModule
public class GlideAppModule extends AppGlideModule {
}
