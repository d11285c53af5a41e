/*
 * Empty AppGlideModule that lets Glide's annotation processor generate the app's default Glide
 * API.
 */
package br.velterel.oops.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class CustomAppGlideModule extends AppGlideModule {

}
