/*
 * Gson bean whose JSON keys match the property names exactly, including the spelling "orginData".
 */
package com.ralranix.agri.prescription.model

import com.google.gson.annotations.SerializedName

data class PrescriptionSupportBean(
   @SerializedName("orginData") var orginData:PrescriptionBean,
   @SerializedName("generatorData") var generatorData:PrescriptionBean,
   @SerializedName("fileUrl") var fileUrl:String,
   @SerializedName("filePath") var filePath:String

)
