package json

import com.google.gson.annotations.SerializedName

/**
 * Names the JSON field of a remote model's property. It is Gson's own SerializedName, so the Gson
 * converter reads and writes each field under this name.
 */
typealias JsonKey = SerializedName
