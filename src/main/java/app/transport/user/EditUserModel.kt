package app.transport.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.company.transport.entity.BindCar
import kotlinx.coroutines.launch

/** A member's edit screen (EditUserActivity) and its bind-a-car picker (EditUserAddCarActivity): the member calls they make. */
class EditUserModel : ViewModel() {
    val service = UserService()

    fun userService(): UserService = service

    /** One page of the company's cars to pick from; failures give an empty page. */
    fun loadCars(page: Int, pageSize: Int, callback: (List<BindCar>) -> Unit) {
        viewModelScope.launch {
            val cars = runCatching { service.searchCars(page, pageSize) }.getOrNull()
            callback(if (cars?.code == 200) cars.data()?.records ?: emptyList() else emptyList())
        }
    }
}
