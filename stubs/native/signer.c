/* Stand-in for the app's native library libpelbedor-signer.so, which is not in the tree.
 * DataUtils.getSig(method, path, data): the MD5 digest, as lower-case hex, of method, path and data
 * joined with no separator (the caller lower-cases all three). The server stand-in
 * (stubs/server) checks the same digest. A null argument counts as "". */
#include <jni.h>
#include <string.h>
#include <stdlib.h>
#include <openssl/evp.h>

static void add(JNIEnv *env, EVP_MD_CTX *ctx, jstring s) {
    if (s == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    EVP_DigestUpdate(ctx, c, strlen(c));
    (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT jstring JNICALL Java_cc_pelbedor_plugs_DataUtils_getSig(JNIEnv *env, jclass cls,
        jstring method, jstring path, jstring data) {
    unsigned char md[EVP_MAX_MD_SIZE];
    unsigned int n = 0, i;
    char hex[2 * EVP_MAX_MD_SIZE + 1];
    EVP_MD_CTX *ctx = EVP_MD_CTX_new();
    EVP_DigestInit_ex(ctx, EVP_md5(), NULL);
    add(env, ctx, method);
    add(env, ctx, path);
    add(env, ctx, data);
    EVP_DigestFinal_ex(ctx, md, &n);
    EVP_MD_CTX_free(ctx);
    for (i = 0; i < n; i++) sprintf(hex + 2 * i, "%02x", md[i]);
    hex[2 * n] = 0;
    return (*env)->NewStringUTF(env, hex);
}
