package net.fenvizo.favorapp.di.module;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: its generated API is GlideApp, whose requests are GlideRequests.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
