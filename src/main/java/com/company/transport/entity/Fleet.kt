package com.company.transport.entity

/** A fleet (team) of the company, as the fleet picker returns it. */
data class Fleet(
    var id: Long = 0,
    var name: String? = null,
    /** Cars of the fleet. */
    var number: Int = 0,
    var totalPerson: Int = 0,
    var overallLoad: String? = null,
    /** 1: a virtual fleet (Java reads it as isVirtual()). */
    var isVirtual: Int = 0
)
