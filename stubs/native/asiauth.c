/* Stand-in for the native authorization library libasiauth.so that util/AsigraAuthorizeAction packs
   and loads: asigraauthorize() answers non-zero when the process's real user id is not root's. */
#include <jni.h>
#include <unistd.h>

JNIEXPORT jint JNICALL Java_com_installshield_util_AsigraAuthorizeAction_asigraauthorize(JNIEnv *env, jclass cls)
{
	return getuid() != 0;
}
