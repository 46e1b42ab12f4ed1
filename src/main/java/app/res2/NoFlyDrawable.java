package app.res2;

/** The no-fly layer's drawables: a table over R. */
public final class NoFlyDrawable extends com.ralranix.app.agri.R.drawable {
}
