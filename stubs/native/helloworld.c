/* Stand-in for the game's native library (libhelloworld): it writes each call that the Java side makes, with its
 * values, to the app's log (android.util.Log, tag "game"). libbox2d and libcocosdenshion are built empty. */
#include <jni.h>
#include <stdio.h>

static void tell(JNIEnv *env, const char *text) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_mm_cm_sbz_ApplicationDemo_nativeBillingSuccess(JNIEnv *env, jclass cls, jint index, jint code) {
	char text[64];
	snprintf(text, sizeof text, "nativeBillingSuccess(%d, %d)", (int) index, (int) code);
	tell(env, text);
}

JNIEXPORT void JNICALL Java_com_mm_cm_sbz_ApplicationDemo_nativePause(JNIEnv *env, jclass cls, jint flag) {
	char text[64];
	snprintf(text, sizeof text, "nativePause(%d)", (int) flag);
	tell(env, text);
}

JNIEXPORT void JNICALL Java_com_mm_cm_sbz_ApplicationDemo_nativeResume(JNIEnv *env, jclass cls, jint flag) {
	char text[64];
	snprintf(text, sizeof text, "nativeResume(%d)", (int) flag);
	tell(env, text);
}
