/* Stand-in for the app's native library libpelbedor-scanner.so, which is not in the tree.
 * Scanner.decodeCrop(luminance, width, height, left, top, cropWidth, cropHeight): cuts the crop
 * (clamped to the image) out of the luminance plane and hands it to Debian's zbar library as a
 * grey (Y800) image. Returns the text of the first QR code found, or null when there is none. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <zbar.h>

JNIEXPORT jstring JNICALL Java_cc_pelbedor_plugs_qrscanner_Scanner_decodeCrop(JNIEnv *env, jclass cls,
        jbyteArray data, jint width, jint height, jint left, jint top, jint cw, jint ch) {
    jstring result = NULL;
    if (data == NULL || width <= 0 || height <= 0) return NULL;
    if (left < 0) { cw += left; left = 0; }
    if (top < 0) { ch += top; top = 0; }
    if (left + cw > width) cw = width - left;
    if (top + ch > height) ch = height - top;
    if (cw <= 0 || ch <= 0 || (*env)->GetArrayLength(env, data) < width * height) return NULL;
    unsigned char *crop = malloc((size_t) cw * ch);
    jint y;
    for (y = 0; y < ch; y++)
        (*env)->GetByteArrayRegion(env, data, (top + y) * width + left, cw, (jbyte *) crop + (size_t) y * cw);
    zbar_image_scanner_t *scanner = zbar_image_scanner_create();
    zbar_image_scanner_set_config(scanner, ZBAR_NONE, ZBAR_CFG_ENABLE, 0);
    zbar_image_scanner_set_config(scanner, ZBAR_QRCODE, ZBAR_CFG_ENABLE, 1);
    zbar_image_t *image = zbar_image_create();
    zbar_image_set_format(image, zbar_fourcc('Y', '8', '0', '0'));
    zbar_image_set_size(image, (unsigned) cw, (unsigned) ch);
    zbar_image_set_data(image, crop, (unsigned long) cw * ch, zbar_image_free_data);
    if (zbar_scan_image(scanner, image) > 0) {
        const zbar_symbol_t *symbol = zbar_image_first_symbol(image);
        if (symbol != NULL) result = (*env)->NewStringUTF(env, zbar_symbol_get_data(symbol));
    }
    zbar_image_destroy(image);
    zbar_image_scanner_destroy(scanner);
    return result;
}
