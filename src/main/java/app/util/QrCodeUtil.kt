@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package app.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

// invitation QR code: QrCodeClickListener draws the company's invitation code with this

/** The QR code of [content] as a black-on-white bitmap of [width] × [height] pixels. */
fun createQrCode(content: String, width: Int, height: Int): Bitmap {
    val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to 1))
    val pixels = IntArray(width * height) { i -> if (matrix.get(i % width, i / width)) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}
