/*
 * Stand-in for the native game engine, libhockeynations2011.so, which is not rebuilt here: it holds
 * only the three native methods that TouchpadNAActivity calls, and reports each call as one line
 * on Java's System.out. It is no game engine.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void report(JNIEnv *env, const char *line)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jclass printStream = (*env)->GetObjectClass(env, out);
	jmethodID println = (*env)->GetMethodID(env, printStream, "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_elritia_hockeynations2011thd_TouchpadNAActivity_nativeProjectCfg(
	JNIEnv *env, jclass cls, jint key, jint value)
{
	char line[64];
	snprintf(line, sizeof line, "nativeProjectCfg %d %d", key, value);
	report(env, line);
}

/* Reads length bytes at offset of the file at path; answers whether it could. */
JNIEXPORT jboolean JNICALL Java_com_elritia_hockeynations2011thd_TouchpadNAActivity_nativeSetFileSystem(
	JNIEnv *env, jclass cls, jstring path, jint offset, jint length)
{
	static const unsigned char signature[8] = { 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' };
	unsigned char head[8] = { 0 };
	const char *name = (*env)->GetStringUTFChars(env, path, NULL);
	FILE *file = fopen(name, "rb");
	int read = 0;
	if (file != NULL && length > 0 && fseek(file, offset, SEEK_SET) == 0)
	{
		unsigned char buffer[4096];
		int count = 1;
		while (read < length && count > 0)
		{
			int want = length - read < (int) sizeof buffer ? length - read : (int) sizeof buffer;
			count = fread(buffer, 1, want, file);
			if (read == 0 && count >= 8)
				memcpy(head, buffer, 8);
			read += count;
		}
	}
	if (file != NULL)
		fclose(file);
	jboolean whole = length > 0 && read == length;
	char line[4200];
	snprintf(line, sizeof line, "nativeSetFileSystem %s %d %d %s%s", name, offset, length,
		whole ? "read" : "unread",
		memcmp(head, signature, 8) == 0 ? " png" : "");
	(*env)->ReleaseStringUTFChars(env, path, name);
	report(env, line);
	return whole;
}

JNIEXPORT void JNICALL Java_com_elritia_hockeynations2011thd_TouchpadNAActivity_nativePlip(
	JNIEnv *env, jobject activity, jint code, jint error)
{
	char line[64];
	snprintf(line, sizeof line, "nativePlip %d %d", code, error);
	report(env, line);
}
