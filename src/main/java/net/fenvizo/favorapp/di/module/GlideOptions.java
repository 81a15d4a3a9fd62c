package net.fenvizo.favorapp.di.module;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type of the app's Glide API; GlideRequests stores its defaults as this type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
