/*
 * Captures the generic type ArrayList<PairDevice> so Gson can parse the paired-device JSON.
 */
package com.ralranix.agri.mapping.ui.activity

import com.google.gson.reflect.TypeToken
import com.ralranix.agri.mapping.model.PairDevice

class PairDeviceListToken : TypeToken<ArrayList<PairDevice>>()
