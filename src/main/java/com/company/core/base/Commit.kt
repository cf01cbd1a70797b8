package com.company.core.base

import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject

/** Holder of the reply to a submit (save, update, register): [callback] gets (code, message), [onSuccess] the data on 200. */
open class Commit<V : ViewModel>(viewModel: V) : ObjectData<JsonObject, V>(viewModel)
