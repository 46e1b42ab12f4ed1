/*
 * RequestOptions subclass whose static factories each start a new GlideOptions and apply one
 * setting, and whose overrides only narrow the return type so chained calls keep returning
 * GlideOptions. Six common settings (fit center, center crop, center inside, circle crop, no
 * transformation, no animation) are built on the first call, stored in static fields and returned
 * again later. Those shared instances are autoCloned, so changing one yields a modified copy
 * instead of altering what other callers hold.
 */
package com.ralranix.agri.common.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Transformation;

public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Each field is null until its factory's first call and is reused from then on.
     */
    private static GlideOptions fitCenterOptions;
    private static GlideOptions centerCropOptions;
    private static GlideOptions circleCropOptions;
    private static GlideOptions noTransformationOptions;
    private static GlideOptions noAnimationOptions;

    /**
     * Unlike the cached factories, this and the other ...Of factories build a new instance on
     * every call, since their argument varies.
     */
    public static GlideOptions errorOf(Drawable errorOptions) {
        return new GlideOptions().error(errorOptions);
    }

    public static GlideOptions formatOf(com.bumptech.glide.load.DecodeFormat format) {
        return new GlideOptions().format(format);
    }

    /**
     * The first call builds the instance, marks it for auto-clone and stores it; every later call
     * returns that same object.
     */
    public static GlideOptions noTransformation() {
        if (noTransformationOptions == null) {
            noTransformationOptions = new GlideOptions().dontTransform().autoClone();
        }
        return noTransformationOptions;
    }

    public static GlideOptions noAnimation() {
        if (noAnimationOptions == null) {
            noAnimationOptions = new GlideOptions().dontAnimate().autoClone();
        }
        return noAnimationOptions;
    }

    public static GlideOptions fitCenterTransform() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new GlideOptions().fitCenter().autoClone();
        }
        return fitCenterOptions;
    }

    public static GlideOptions circleCropTransform() {
        if (circleCropOptions == null) {
            circleCropOptions = new GlideOptions().circleCrop().autoClone();
        }
        return circleCropOptions;
    }

    public static GlideOptions centerCropTransform() {
        if (centerCropOptions == null) {
            centerCropOptions = new GlideOptions().centerCrop().autoClone();
        }
        return centerCropOptions;
    }

    /**
     * Width and height are target pixel sizes for decoding; overrideOf(200, 100) has Glide size
     * the image for a 200 by 100 box.
     */
    public static GlideOptions overrideOf(int width, int height) {
        return new GlideOptions().override(width, height);
    }

    public static GlideOptions decodeTypeOf(Class<?> decodeClass) {
        return new GlideOptions().decode(decodeClass);
    }

    public static GlideOptions signatureOf(Key signature) {
        return new GlideOptions().signature(signature);
    }

    /**
     * One size sets both dimensions, so overrideOf(200) matches overrideOf(200, 200).
     */
    public static GlideOptions overrideOf(int size) {
        return new GlideOptions().override(size);
    }

    public static GlideOptions downsampleOf(DownsampleStrategy downsampleStrategy) {
        return new GlideOptions().downsample(downsampleStrategy);
    }

    public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy diskCacheStrategy) {
        return new GlideOptions().diskCacheStrategy(diskCacheStrategy);
    }

    public static GlideOptions priorityOf(Priority priority) {
        return new GlideOptions().priority(priority);
    }

    /**
     * Passing true makes the load bypass Glide's memory cache; false keeps the default behaviour.
     */
    public static GlideOptions skipMemoryCacheOf(boolean skipCache) {
        return new GlideOptions().skipMemoryCache(skipCache);
    }

    public static  GlideOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return new GlideOptions().transform(transformation);
    }

    public static GlideOptions encodeFormatOf(Bitmap.CompressFormat compressFormat) {
        return new GlideOptions().encodeFormat(compressFormat);
    }

    /**
     * Glide accepts a quality only from 0 to 100 and throws for values outside that range.
     */
    public static GlideOptions encodeQualityOf( int val) {
        return new GlideOptions().encodeQuality((val));
    }

    /**
     * The time is in microseconds, so 1500000 picks the video frame at 1.5 seconds.
     */
    public static GlideOptions frameOf(long frameTimeMicros) {
        return new GlideOptions().frame(frameTimeMicros);
    }

    public static GlideOptions centerInsideTransform() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new GlideOptions().centerInside().autoClone();
        }
        return centerInsideOptions;
    }

    /**
     * Declared after centerInsideTransform, which still compiles because a static field is visible
     * throughout its class whatever the textual order; it follows the same lazy pattern as the
     * other cached fields.
     */
    private static GlideOptions centerInsideOptions;
    /**
     * The shared type T ties the value to the option, so a value of the wrong type fails to
     * compile.
     */
    public static <T> GlideOptions option(Option<T> option, T value) {
        return new GlideOptions().set(option, value);
    }

    public static GlideOptions placeholderOf(Drawable drawable) {
        return new GlideOptions().placeholder(drawable);
    }

    /**
     * The timeout is in milliseconds, as Glide's RequestOptions defines it.
     */
    public static GlideOptions timeoutOf(int val) {
        return new GlideOptions().timeout(val);
    }

    public static GlideOptions errorOf(int val) {
        return new GlideOptions().error(val);
    }

    /**
     * The multiplier scales the target size: 0.5 on a 400 by 300 target decodes for 200 by 150.
     * Glide rejects values outside 0 to 1.
     */
    public static GlideOptions sizeMultiplierOf(float val) {
        return new GlideOptions().sizeMultiplier(val);
    }

    /**
     * Takes a drawable resource id; the Drawable overload takes an already built drawable.
     */
    public static GlideOptions placeholderOf(int resId) {
        return new GlideOptions().placeholder(resId);
    }

    // Overridden methods that should return GlideOptions for chaining
    @Override
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        // The cast holds because the superclass returns this object or, once autoClone is set, a
        // clone of it, and clone keeps the runtime class GlideOptions.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    /**
     * With true the request reads only from caches and fails instead of fetching the source.
     */
    @Override
    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    /**
     * The fallback is shown when the model itself is null, while error covers loads that fail.
     */
    @Override
    public GlideOptions fallback(Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    @Override
    public GlideOptions fallback(int resourceId) {
        return (GlideOptions) super.fallback(resourceId);
    }

    @Override
    public GlideOptions error(Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @Override
    public GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    public GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideOptions override(int size) {
        return (GlideOptions) super.override(size);
    }

    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @Override
    public GlideOptions timeout(int timeout) {
        return (GlideOptions) super.timeout(timeout);
    }

    /**
     * Same as the static option factory but chainable on an existing instance.
     */
    @Override
    public <Y> GlideOptions set(Option<Y> option, Y value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public GlideOptions encodeFormat(Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @Override
    public GlideOptions encodeQuality(int quality) {
        return (GlideOptions) super.encodeQuality(quality);
    }

    @Override
    public GlideOptions frame(long value) {
        return (GlideOptions) super.frame(value);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions format(DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    /**
     * Stops Glide decoding into hardware bitmaps, which matters when pixels must be read or drawn
     * in software afterwards.
     */
    @Override
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions)super.transform(transformation);
    }

    @Override
    @SafeVarargs
    @Deprecated
    public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transforms(transformations);
    }

    /**
     * Applies the transformation only to resources of resType, for example a
     * Transformation<Bitmap> with Bitmap.class.
     */
    @Override public <Y> GlideOptions transform(Class<Y> resType, Transformation<Y> transformation) {
        return (GlideOptions)super.transform(resType, transformation);
    }

    @Override @SafeVarargs public final GlideOptions transform(Transformation<Bitmap>... transformations) {
        return (GlideOptions)super.transform(transformations);
    }

    /**
     * Unlike transform, an optional transform is skipped for resource types it cannot handle
     * rather than failing the load.
     */
    @Override public GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideOptions)super.optionalTransform(transformation);
    }

    @Override public <Y> GlideOptions optionalTransform(Class<Y> resType, Transformation<Y> transformation) {
        return (GlideOptions)super.optionalTransform(resType, transformation);
    }

    /**
     * Clears any transformation set earlier, including one from fitCenter or centerCrop, which is
     * how noTransformation gets an untransformed shared instance.
     */
    @Override
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    /**
     * After lock, further changes throw unless autoClone was also applied.
     */
    @Override
    public GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    /**
     * Locks the instance and makes each later change return a modified clone; the static cached
     * options depend on this to stay unchanged.
     */
    @Override
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    /**
     * Copies the settings present in other onto this instance, overwriting ones already set here.
     */
    @Override
    public GlideOptions apply(BaseRequestOptions<?> other) {
        return (GlideOptions) super.apply(other);
    }

    /**
     * Same as centerCrop, but skipped for resource types with no matching transformation.
     */
    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions)super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions)super.optionalCircleCrop();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions)super.optionalFitCenter();
    }

    /**
     * Scales the image down to fit inside the target and never scales it up, unlike fitCenter.
     */
    @Override
    public GlideOptions centerInside() {
        return (GlideOptions)super.centerInside();
    }

    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions)super.circleCrop();
    }

    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions)super.fitCenter();
    }

    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions)super.centerCrop();
    }

    /**
     * Returns a copy with its own options and transformations, so changing the copy leaves this
     * instance as it was.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions)super.clone();
    }
}
