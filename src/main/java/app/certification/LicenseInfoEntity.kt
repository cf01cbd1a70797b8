package app.certification

import androidx.annotation.Keep

/**
 * The real-name licence (ID card) as the certification screen fills it and sends it: the photo ids
 * ("face,back"), and what OCR read from the card. The view model writes the fields by name
 * (setEntityString), so their names are those of the *Property references.
 */
@Keep
class LicenseInfoEntity(
    @JvmField var id: Long,
    /** "001": the ID card. */
    @JvmField var licenseType: String,
    @JvmField var photos: String,
    @JvmField var photosUrl: String,
    @JvmField var status: Int,
    @JvmField var comment: String,
    @JvmField var name: String,
    /** The ID number. */
    @JvmField var number: String,
    /** Start of validity (签发日期). */
    @JvmField var issueTime: String,
    /** End of validity (有效期至). */
    @JvmField var deadline: String,
    @JvmField var fullAddress: String
)
