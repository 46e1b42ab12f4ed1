package app.land.provider;

import android.content.Context;

import app.mapping.MappingRepository;

import b.d.a.a.b.e.d;

import o0.i.b.Intrinsics;

public final class LandProviderInitializer implements d {

  /**
   * Initialises the shared MappingRepository with the given context before any land data is read.
   */
  public void b(Context context) {
    Intrinsics.c(context);
    MappingRepository.Companion.init(context);
    Intrinsics.e("LandProvider", "tag");
    Intrinsics.e("LandProvider init", "msg");
  }
}
