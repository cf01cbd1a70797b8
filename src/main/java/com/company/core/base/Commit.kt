package com.company.core.base

import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject

/** Holder of a submit's result: [callback] gets (code, message), [onSuccess] the reply's data on 200. */
class Commit<V : ViewModel>(viewModel: V) : ObjectData<JsonObject, V>(viewModel)
