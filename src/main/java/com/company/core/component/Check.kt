package com.company.core.component

/** A form field that a validator can check: its title, and an error line it shows or hides. */
interface Check {
    fun getTitle(): String
    fun showError(text: String)
    fun hideError()

    /** The field passed: its error goes away. */
    fun check() = hideError()
}
