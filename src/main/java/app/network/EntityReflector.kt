/*
 * Writes fields of the wrapped object by reflection, finding each field by the name of a Kotlin
 * property of T.
 */
package app.network

import kotlin.reflect.KMutableProperty1

class EntityReflector<T>(instance: Any) {
    private var target = instance

    fun <E> addToListField(key: KMutableProperty1<T, ArrayList<E>>, entry: E, keyField: String, keyValue: Any?) {
        // getDeclaredField searches only the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        val field = target.javaClass.getDeclaredField(key.name)
        field.isAccessible = true

        val list = field.get(target) as ArrayList<E>

        // An element whose keyField equals keyValue is replaced by the entry; otherwise the entry is appended.
        if (keyField.isNotEmpty() && keyValue != null) {
            for (i in list) {
                val f = i!!.javaClass.getDeclaredField(keyField)
                f.isAccessible = true

                if (f.get(i) == keyValue) {
                    list.remove(i)
                    // Breaking right after the removal is required, because advancing the iterator
                    // afterwards would throw ConcurrentModificationException; the entry then goes
                    // to the end of the list, not to the old position.
                    break
                }
            }
        }

        list.add(entry)
    }

    fun setFieldValue(key: KMutableProperty1<T, String>, value: Any) {
        val field = target.javaClass.getDeclaredField(key.name)
        field.isAccessible = true
        field.set(target, value)
    }
}
