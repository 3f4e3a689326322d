package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solronix.open.sales.app.GlideAppModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for GlideAppModule. Glide 4.9.0 loads this
 * class by name through reflection (no-argument constructor) and takes its options, components
 * and request manager factory, so Glide.with(...) returns GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final GlideAppModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new GlideAppModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    /**
     * No library modules are excluded.
     */
    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
