/*
 * Passes Glide's app-module hooks through to one MyAppGlideModule made in the constructor. Options
 * and component registration go straight to it, and manifest parsing follows its answer. No module
 * classes are excluded, and request managers come from the factory below.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import net.fenvizo.favorapp.di.module.GlideRequests;
import net.fenvizo.favorapp.di.module.MyAppGlideModule;

/**
 * What Glide's annotation processor would generate for MyAppGlideModule: Glide finds this class by
 * name, applies the module and builds every request manager as a GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MyAppGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new MyAppGlideModule();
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

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means no module class is skipped.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Each call builds a new GlideRequests from the four arguments, passed on unchanged; nothing
    // is cached here.
    return (glide, lifecycle, treeNode, context) -> new GlideRequests(glide, lifecycle, treeNode, context);
  }
}
