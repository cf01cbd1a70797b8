package app.city

/** The address search's view model under the name the position screen and its calls use. */
typealias PositionViewModel = LocationSearchViewModel
