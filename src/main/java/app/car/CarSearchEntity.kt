package app.car

/** The vehicle list's search: plate, licence status (0 all) and ownership (0 all, 1 自有, 2 外协). */
class CarSearchEntity(
    @JvmField var mark: String,
    @JvmField var licenseStatus: Int,
    @JvmField var relation: Int
)
