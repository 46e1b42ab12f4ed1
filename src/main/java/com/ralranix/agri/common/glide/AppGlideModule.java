package com.ralranix.agri.common.glide;

import b.g.a.o.a;

/**
 * Adds no members of its own. All behaviour comes from the superclass.
 */
public final class AppGlideModule extends a {
}
