/* Stand-in for the app's native library libpelbedor-phone.so, which is not in the tree.
 * NumberPlugs.getLoc(path, prefix): reads the number-place table at path (the kuphone.so asset,
 * shipped as plain UTF-8 text: one "prefix place" pair a line, '#' starts a comment), finds the
 * line of that prefix (the caller cuts it from the number: area code or first 7 digits) and
 * returns its place as GB2312 bytes. No match (or an unreadable table) gives an empty array. */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <iconv.h>

JNIEXPORT jbyteArray JNICALL Java_cc_pelbedor_plugs_phone_NumberPlugs_getLoc(JNIEnv *env, jclass cls,
        jstring jpath, jstring jnumber) {
    char line[512], best[512] = "", out[1024];
    size_t found = 0, outLen = 0;
    if (jpath == NULL || jnumber == NULL) return (*env)->NewByteArray(env, 0);
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    const char *number = (*env)->GetStringUTFChars(env, jnumber, NULL);
    FILE *f = fopen(path, "r");
    if (f != NULL) {
        while (fgets(line, sizeof line, f) != NULL) {
            char *sp = strchr(line, ' ');
            if (line[0] == '#' || sp == NULL) continue;
            size_t plen = (size_t) (sp - line);
            if (plen == strlen(number) && strncmp(number, line, plen) == 0) {
                char *place = sp + 1;
                place[strcspn(place, "\r\n")] = 0;
                strcpy(best, place);
                found = 1;
                break;
            }
        }
        fclose(f);
    }
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    (*env)->ReleaseStringUTFChars(env, jnumber, number);
    if (found) {
        iconv_t cd = iconv_open("GB2312", "UTF-8");
        if (cd != (iconv_t) -1) {
            char *in = best, *o = out;
            size_t inLeft = strlen(best), outLeft = sizeof out;
            if (iconv(cd, &in, &inLeft, &o, &outLeft) != (size_t) -1) outLen = sizeof out - outLeft;
            iconv_close(cd);
        }
    }
    jbyteArray result = (*env)->NewByteArray(env, (jsize) outLen);
    (*env)->SetByteArrayRegion(env, result, 0, (jsize) outLen, (const jbyte *) out);
    return result;
}
