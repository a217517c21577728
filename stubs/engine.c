/*
 * Stand-in for the game's native engine, which is not part of this project: it keeps no game and
 * draws nothing. Each native that the Java side calls logs one line through android.util.Log.i,
 * tag "Engine": the method's name and its arguments as received.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define ENGINE(cls, name) JNIEXPORT void JNICALL Java_com_DaldeTix_SpiderSolitaire3D_lite_##cls##_##name

static void say(JNIEnv *env, const char *format, ...)
{
	char line[1024];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "Engine"), (*env)->NewStringUTF(env, line));
}

static const char *text(JNIEnv *env, jstring s)
{
	return (*env)->GetStringUTFChars(env, s, NULL);
}

ENGINE(BambooEngine, nativeLoad)(JNIEnv *env, jclass c, jstring path, jstring apk)
{
	say(env, "nativeLoad %s %s", text(env, path), text(env, apk));
}

ENGINE(BambooEngine, nativeOnPause)(JNIEnv *env, jclass c) { say(env, "nativeOnPause"); }
ENGINE(BambooEngine, nativeOnResume)(JNIEnv *env, jclass c) { say(env, "nativeOnResume"); }
ENGINE(BambooEngine, nativeOnDestroy)(JNIEnv *env, jclass c) { say(env, "nativeOnDestroy"); }
ENGINE(BambooEngine, nativeKeyDown)(JNIEnv *env, jclass c, jint key) { say(env, "nativeKeyDown %d", key); }
ENGINE(BambooEngine, nativeKeyUp)(JNIEnv *env, jclass c, jint key) { say(env, "nativeKeyUp %d", key); }

ENGINE(BambooEngine, nativeSensor)(JNIEnv *env, jclass c, jfloat x, jfloat y, jfloat z)
{
	say(env, "nativeSensor %.2f %.2f %.2f", x, y, z);
}

ENGINE(BambooEngine, yXxC2FvzupA6vs48Z9CHQcXU3m8qnxyP)(JNIEnv *env, jclass c, jclass plugin)
{
	jmethodID getName = (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/Class"), "getName", "()Ljava/lang/String;");
	say(env, "yXxC2FvzupA6vs48Z9CHQcXU3m8qnxyP %s", text(env, (*env)->CallObjectMethod(env, plugin, getName)));
}

ENGINE(CoreRenderer, hQQx2Rg2ASVywZP9)(JNIEnv *env, jclass c, jint x, jint y) { say(env, "hQQx2Rg2ASVywZP9 %d %d", x, y); }
ENGINE(CoreRenderer, nativeRender)(JNIEnv *env, jclass c) { say(env, "nativeRender"); }
ENGINE(CoreRenderer, nativeRenderReloadTextures)(JNIEnv *env, jclass c) { say(env, "nativeRenderReloadTextures"); }
ENGINE(CoreRenderer, nativeRenderReset)(JNIEnv *env, jclass c) { say(env, "nativeRenderReset"); }
ENGINE(CoreRenderer, nativeResize)(JNIEnv *env, jclass c, jint x, jint y) { say(env, "nativeResize %d %d", x, y); }

ENGINE(CoreEngine, nativeTouch)(JNIEnv *env, jclass c, jint action, jfloat x, jfloat y)
{
	say(env, "nativeTouch %d %.2f %.2f", action, x, y);
}
