package app.transport.user

/** A registered person found by mobile on the add-member screen. */
class UserInfo(val id: Long, @JvmField val name: String, @JvmField val phone: String, val relation: Int)
