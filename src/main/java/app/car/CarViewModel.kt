/*
 * Loads three sets of car data, categories as a JsonObject and types and special requirements as
 * JsonArrays, from one CarRepository. Each loader starts a coroutine in viewModelScope, so it is
 * cancelled when the view model is cleared. A successful result goes to SuccessDispatcher together
 * with the caller's callback. An exception shows a toast instead.
 */
package app.car

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ui.util.ToastUtils
import app.support.SuccessDispatcher
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/**
 * 车子相关的ViewModel类，处理与车子信息相关的业务逻辑
 * 该类主要负责管理车子相关的数据操作，包括加载车型种类、车型和特殊要求信息
 */
class CarViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 懒惰初始化的车子仓库实例
     * 该实例用于处理与车子种类相关的数据操作
     */
    private val carRepository by lazy {
        // Built on first access and then shared by all three loaders.
        CarRepository(getApplication())
    }

    /**
     * 获取车型种类信息
     * @param callback 获取种类信息后的回调函数，接收种类信息作为 JsonObject 参数
     */
    fun initCarCategory(callback: (JsonObject) -> Unit) {
        viewModelScope.launch {
            // Any exception from the repository becomes a failure here instead of crashing, so the
            // callback is not given data.
            runCatching {
                carRepository.getCategory()
            }.onSuccess { data ->
                SuccessDispatcher.dispatchSuccess(data, callback)
            }.onFailure {
                // 如果出现异常，显示错误提示
                ToastUtils.showToast(
                    getApplication(),
                    "获取车型种类数据异常"
                )
            }
        }
    }

    /**
     * 获取车子种类信息
     * @param callback 获取种类信息后的回调函数，接收种类信息作为 JsonArray 参数
     */
    fun intCarType(callback: (JsonArray) -> Unit) {
        viewModelScope.launch {
            runCatching {
                // Unlike the category call, this result is an array.
                carRepository.getType()
            }.onSuccess { data ->
                SuccessDispatcher.dispatchSuccess(data, callback)
            }.onFailure {
                // 如果出现异常，显示错误提示
                ToastUtils.showToast(
                    getApplication(),
                    "获取车型种类数据异常"
                )
            }
        }
    }

    /**
     * 获取特殊要求信息
     * @param callback 获取特殊要求后的回调函数，接收特殊要求信息作为 JsonArray 参数
     */
    fun initSpecial(callback: (JsonArray) -> Unit) {
        // Each loader runs independently, so calls made together may finish in any order.
        viewModelScope.launch {
            runCatching {
                carRepository.getSpecial()
            }.onSuccess { data ->
                SuccessDispatcher.dispatchSuccess(data, callback)
            }.onFailure {
                // 如果出现异常，显示错误提示
                ToastUtils.showToast(
                    getApplication(),
                    "获取特殊要求数据异常"
                )
            }
        }
    }
}
