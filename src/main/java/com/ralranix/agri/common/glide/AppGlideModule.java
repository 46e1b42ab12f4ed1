/*
 * Glide app module subclass with no overrides, so every Glide default applies.
 */
package com.ralranix.agri.common.glide;


public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
