package com.ralranix.agri.mapping.ui.activity

import android.content.Context
import b.s.a.d
import b.s.a.e
import b.s.a.j.c

internal class ItemBinder<T> : d<T> {
    /**
     * Throws ClassCastException if the holder is not a c.
     */
    override fun a(context: Context, data: T, holder: e) {
        (holder as c).e()
    }

    companion object {
        /**
         * One shared instance typed Any, usable for every item type.
         */
        val instance = ItemBinder<Any>()
    }
}
