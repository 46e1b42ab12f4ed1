/*
 * Holds a lazily created Gson instance, private to this class's companion object.
 */
package com.ralranix.agri.prescription

import com.google.gson.Gson

class PrescriptionTelneRaHelper {


    companion object {

        private val gson by lazy { Gson() }
    }

}
