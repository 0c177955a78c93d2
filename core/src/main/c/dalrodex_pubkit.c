/*
 * dalrodex_pubkit: the native side of the kit. It keeps the files paths and the reporter id it is
 * given and appends each report, one line of tab-separated fields (reporter id, the method's name,
 * then its arguments), to dalrodex_report.txt in the public files path when that is set, else in
 * the private one, else in the current directory.
 * Methods that two parts declare with other arguments are exported under their long JNI names.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define PATH_SIZE 1024
#define ARG_SIZE 512
#define KIT(cls, name) JNICALL Java_com_dalrodex_##cls##_##name

static char sPrivatePath[PATH_SIZE];
static char sPublicPath[PATH_SIZE];
static char sReporterId[ARG_SIZE];

static const char *copy(JNIEnv *env, jstring value, char *buffer, size_t size) {
    buffer[0] = '\0';
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        snprintf(buffer, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
    return buffer;
}

static void report(const char *format, ...) {
    char file[PATH_SIZE + 32];
    const char *dir = sPublicPath[0] ? sPublicPath : sPrivatePath[0] ? sPrivatePath : ".";
    snprintf(file, sizeof file, "%s/dalrodex_report.txt", dir);
    FILE *out = fopen(file, "a");
    if (out == NULL) {
        return;
    }
    va_list args;
    va_start(args, format);
    fprintf(out, "%s\t", sReporterId);
    vfprintf(out, format, args);
    fputc('\n', out);
    va_end(args);
    fclose(out);
}

JNIEXPORT void KIT(playscapeapp, DalrodexStartup_setPrivateFilesPath)(JNIEnv *env, jobject self, jstring path) {
    copy(env, path, sPrivatePath, PATH_SIZE);
}

JNIEXPORT void KIT(playscapeapp, DalrodexStartup_setPublicFilesPath)(JNIEnv *env, jobject self, jstring path) {
    copy(env, path, sPublicPath, PATH_SIZE);
}

JNIEXPORT void KIT(playscapeapp, DalrodexStartup_initReport)(JNIEnv *env, jobject self, jstring reporterId) {
    copy(env, reporterId, sReporterId, ARG_SIZE);
    report("initReport\t%s", sReporterId);
}

JNIEXPORT void KIT(publishingkit, DalrodexActivityLifeCycle_launchReporter_1onCreate__Ljava_lang_String_2)(JNIEnv *env, jobject self, jstring info) {
    char a[ARG_SIZE];
    report("launchReporter_onCreate\t%s", copy(env, info, a, ARG_SIZE));
}

JNIEXPORT void KIT(publishingkit, DalrodexActivityLifeCycle_launchReporter_1onCreate__Ljava_lang_String_2Z)(JNIEnv *env, jobject self, jstring info, jboolean updated) {
    char a[ARG_SIZE];
    report("launchReporter_onCreate\t%s\t%d", copy(env, info, a, ARG_SIZE), updated);
}

JNIEXPORT void KIT(publishingkit, DalrodexActivityLifeCycle_launchReporter_1onResume)(JNIEnv *env, jobject self) {
    report("launchReporter_onResume");
}

JNIEXPORT void KIT(publishingkit, DalrodexActivityLifeCycle_launchReporter_1onPause)(JNIEnv *env, jobject self) {
    report("launchReporter_onPause");
}

JNIEXPORT void KIT(playscapeapp, AutomatedEventLoger_logPurchaseStarted__Ljava_lang_String_2)(JNIEnv *env, jobject self, jstring product) {
    char a[ARG_SIZE];
    report("logPurchaseStarted\t%s", copy(env, product, a, ARG_SIZE));
}

JNIEXPORT void KIT(playscapeapp, AutomatedEventLoger_logPurchaseStarted__Ljava_lang_String_2Z)(JNIEnv *env, jobject self, jstring product, jboolean freedom) {
    char a[ARG_SIZE];
    report("logPurchaseStarted\t%s\t%d", copy(env, product, a, ARG_SIZE), freedom);
}

JNIEXPORT void KIT(playscapeapp, AutomatedEventLoger_logPurchaseSuccess__Ljava_lang_String_2DLjava_lang_String_2JLjava_lang_String_2)(JNIEnv *env, jobject self,
        jstring product, jdouble price, jstring currency, jlong timestamp, jstring order) {
    char a[ARG_SIZE], b[ARG_SIZE], c[ARG_SIZE];
    report("logPurchaseSuccess\t%s\t%.2f\t%s\t%lld\t%s", copy(env, product, a, ARG_SIZE), price, copy(env, currency, b, ARG_SIZE),
           (long long) timestamp, copy(env, order, c, ARG_SIZE));
}

JNIEXPORT void KIT(playscapeapp, AutomatedEventLoger_logPurchaseSuccess__Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2JLjava_lang_String_2Z)(JNIEnv *env, jobject self,
        jstring product, jstring price, jstring amount, jstring currency, jlong timestamp, jstring order, jboolean freedom) {
    char a[ARG_SIZE], b[ARG_SIZE], c[ARG_SIZE], d[ARG_SIZE], e[ARG_SIZE];
    report("logPurchaseSuccess\t%s\t%s\t%s\t%s\t%lld\t%s\t%d", copy(env, product, a, ARG_SIZE), copy(env, price, b, ARG_SIZE), copy(env, amount, c, ARG_SIZE),
           copy(env, currency, d, ARG_SIZE), (long long) timestamp, copy(env, order, e, ARG_SIZE), freedom);
}

JNIEXPORT void KIT(playscapeapp, AutomatedEventLoger_logPurchaseCancelled__Ljava_lang_String_2)(JNIEnv *env, jobject self, jstring product) {
    char a[ARG_SIZE];
    report("logPurchaseCancelled\t%s", copy(env, product, a, ARG_SIZE));
}

JNIEXPORT void KIT(playscapeapp, AutomatedEventLoger_logPurchaseCancelled__Ljava_lang_String_2Z)(JNIEnv *env, jobject self, jstring product, jboolean freedom) {
    char a[ARG_SIZE];
    report("logPurchaseCancelled\t%s\t%d", copy(env, product, a, ARG_SIZE), freedom);
}

JNIEXPORT void KIT(playscapeapp, AutomatedEventLoger_logPurchaseFailed__Ljava_lang_String_2Ljava_lang_String_2)(JNIEnv *env, jobject self, jstring product, jstring info) {
    char a[ARG_SIZE], b[ARG_SIZE];
    report("logPurchaseFailed\t%s\t%s", copy(env, product, a, ARG_SIZE), copy(env, info, b, ARG_SIZE));
}

JNIEXPORT void KIT(playscapeapp, AutomatedEventLoger_logPurchaseFailed__Ljava_lang_String_2Ljava_lang_String_2Z)(JNIEnv *env, jobject self, jstring product, jstring info, jboolean freedom) {
    char a[ARG_SIZE], b[ARG_SIZE];
    report("logPurchaseFailed\t%s\t%s\t%d", copy(env, product, a, ARG_SIZE), copy(env, info, b, ARG_SIZE), freedom);
}
