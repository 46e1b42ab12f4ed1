/*
 * Sets up the mapping repository with the Android context when the router calls this provider's
 * init; a null context throws before the repository is initialized.
 */
package app.land.provider;

import android.content.Context;

import app.mapping.MappingRepository;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.jvm.internal.Intrinsics;

public final class LandProviderInitializer implements IProvider {

  public void init(Context context) {
    Intrinsics.checkNotNull(context);
    MappingRepository.Companion.init(context);
    Intrinsics.checkNotNullParameter("LandProvider", "tag");
    Intrinsics.checkNotNullParameter("LandProvider init", "msg");
  }
}
