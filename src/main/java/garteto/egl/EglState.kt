package garteto.egl

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

/** An offscreen EGL setup: the EGL, its display, the attributes its config is chosen by, its context and surface. */
class EglState(@JvmField val configAttributes: IntArray) {
    @JvmField var egl: EGL10? = null
    @JvmField var display: EGLDisplay? = null
    @JvmField var context: EGLContext? = null
    @JvmField var surface: EGLSurface? = null
}
