/*
 * Reads the city from the owner's city repository and returns it in SimpleData with code 200.
 */
package app.city

import com.company.core.base.SimpleData

internal class CityFetchCall(private val owner: ProvinceViewModel) {

    suspend operator fun invoke(): SimpleData<*> {
        val repo = owner.cityRepository.value
        val result = repo.getCity()
        return SimpleData(200, "", result)
    }
}
