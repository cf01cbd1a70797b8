package app.base

import com.google.gson.JsonArray

/** A view model that loads the appraisal tags (dictionary 026) shown by DialogStar. */
interface Appraise {
    fun initAppraise(callback: (value: JsonArray) -> Unit)
}
