/*
 * Provides a ViewModel that owns the editor canvas matrix and keeps two matrix routers, two
 * gesture dispatchers and a list of drawing layers in step with it. On construction it gives the
 * gesture objects fresh action queues, then fills each router's registries with zoom, fit-animator
 * and matrix-listener objects, reusing any instance already stored under its class name. Matrix
 * changes arrive through updateMatrix or animation updates, are copied into the shared canvas
 * matrix by applyMatrix and published on matrixLiveData. updateDrawers rebuilds the layer list
 * from a drawer map, reusing layers from drawerCache and moving touch-listener registrations from
 * the old layers to the new ones. resize recomputes fit targets from the view and image sizes,
 * then either snaps to them or animates toward them.
 */
package garteto.beautify3

import CropActionCallback
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import androidx.lifecycle.ViewModel
import com.beautify.studio.common.exception.BeautifyFailedException
import com.beautify.studio.common.exception.ExceptionTypes
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.TouchType
import com.beautify.studio.impl.common.drawers.AddEyeDrawerData
import com.beautify.studio.impl.common.drawers.BodyHeightDrawer
import com.beautify.studio.impl.common.drawers.DrawerCache
import com.beautify.studio.impl.common.drawers.DrawerType
import com.beautify.studio.impl.common.drawers.EyeDrawerData
import garteto.actions.ActionQueue
import garteto.animation.AddEyeDrawer
import garteto.animation.RedEyeDrawer
import garteto.animation.ScreenActionDispatcher
import garteto.callbacks.TransformCallback
import garteto.injection.EditorTarget
import garteto.geometry2.RectKey
import garteto.gesture.GestureController
import garteto.gesture.GestureDispatcher
import garteto.layerdraw.BitmapLayerDrawer
import garteto.layerdraw.BitmapLayerState
import garteto.layerdraw.BlurCircleLayer
import garteto.layerdraw.BrushCallback
import garteto.layerdraw.BrushLayer
import garteto.layerdraw.BrushState
import garteto.layerdraw.BrushStroke
import garteto.layerdraw.BrushStrokeState
import garteto.layerdraw.CircleState
import garteto.layerdraw.CompareListener
import garteto.layerdraw.CompareOptions
import garteto.layerdraw.CompareRenderer
import garteto.layerdraw.CompareSliderView
import garteto.layerdraw.DrawerList
import garteto.layerdraw.ToolPanel
import garteto.layerdraw.IdleState
import garteto.layerdraw.ImageLayer
import garteto.layerdraw.Layer
import garteto.layerdraw.LayerSource
import garteto.layerdraw.MaskLayerDrawer
import garteto.layerdraw.PulseCallback
import garteto.layerdraw.PulseRenderer
import garteto.layerdraw.ReshapeCallback
import garteto.layerdraw.ReshapeState
import garteto.layerdraw.ReshapeTouchHandler
import garteto.layerdraw.RotateHandleCallback
import garteto.layerdraw.RotateHandleDrawer
import garteto.layerdraw.RotateHandleState
import garteto.layerdraw.ShapeGroupCallback
import garteto.layerdraw.ShapeGroupState
import garteto.layerdraw.StrokeListener
import garteto.listeners.ActionListener
import garteto.mapping.ConfigMapper
import garteto.media.ImageSize
import garteto.shapes.ShapeGroupDrawer
import garteto.state.LiveValue
import garteto.touch.GestureListener
import garteto.touch.MoveListener
import garteto.touch.ReleaseListener
import garteto.touch.ScaleListener
import garteto.transform.FitMatrixAnimator
import garteto.transform.FunctionDispatcher
import garteto.transform.MatrixConfig
import garteto.transform.MatrixGestureListener
import garteto.transform.MatrixGestureRouter
import garteto.transform.MatrixState
import garteto.transform.MatrixTouchRouter
import garteto.transform.MatrixTransformListener
import garteto.transform.ZoomParams
import garteto.updates.TransformUpdateCallback

/**
 * Holds the canvas matrix state, wires the transform and crop routers
 * to the gesture records and keeps the active drawer layers in sync.
 */
class BeautifyCanvasController(
    transformState: MatrixTouchRouter,
    cropState: MatrixGestureRouter,
    drawRecords: GestureController,
    shapeRecords: GestureDispatcher,
    matrix: Matrix,
    drawerList: DrawerList,
    drawerCache: DrawerCache,
    animationHolder: AnimationHolder
) : ViewModel(), EditorTarget {

    // ── State ───────────────────────────────────────────────
    val matrix: Matrix = matrix
    /**
     * Router for the main transform gestures; initTransformers stores its fit animator and gesture
     * listener, and updateMatrix and resize write through it.
     */
    val transformState: MatrixTouchRouter = transformState
    /**
     * Router for crop gestures; the init block stores its zoom params and transform listener, and
     * updateMatrix keeps its matrix equal to the canvas matrix.
     */
    val cropState: MatrixGestureRouter = cropState
    /**
     * Receives gesture, move and release listeners from whichever layers updateDrawers currently
     * installs.
     */
    val drawRecords: GestureController = drawRecords
    /**
     * Holds the scale listeners of the installed layers, plus the ActionListener that the init
     * block attaches to its gesture handler.
     */
    val shapeRecords: GestureDispatcher = shapeRecords

    // ── Drawers (layerdraw) ─────────────────────────────────
    val drawerList: DrawerList = drawerList
    /**
     * Maps each DrawerType to a layer that has already been built, so updateDrawers reuses a layer
     * instead of constructing a new one.
     */
    val drawerCache: DrawerCache = drawerCache

    // ── Animation ───────────────────────────────────────────
    val animationHolder: AnimationHolder = animationHolder

    // ── Events ──────────────────────────────────────────────
    val pendingActions = ActionQueue()

    // ── Live data ───────────────────────────────────────────
    val matrixLiveData = LiveValue<Matrix>()
    /**
     * Read-only view that returns the same LiveValue object, so observers see every matrix that
     * applyMatrix publishes.
     */
    val matrixData: LiveValue<Matrix> get() = matrixLiveData

    /**
     * Carries invalidation signals; updateDrawers passes it to BodyHeightDrawer, which can trigger
     * a redraw through it.
     */
    val invalidateEvent = SingleEventLiveData<Unit>()
    /**
     * Read-only alias that returns the same event object as invalidateEvent.
     */
    val invalidateSignal: SingleEventLiveData<Unit> get() = invalidateEvent

    // ── Rendering helpers ───────────────────────────────────
    val tempMatrix = Matrix()
    /**
     * Starts in TRANSLATE mode; nothing in this class changes it.
     */
    var touchType: TouchType = TouchType.TRANSLATE
    /**
     * Enables anti-aliasing and bitmap filtering, so scaled bitmaps are smoothed when drawn.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Starts as DISABLE; nothing in this class changes it.
     */
    var drawType: DrawType = DrawType.DISABLE

    /**
     * When set, resize reads its width and height before falling back to imageSize.
     */
    var bitmap: Bitmap? = null
    /**
     * Size used by resize when no bitmap is set; if both are null, resize uses 0 for both
     * dimensions.
     */
    var imageSize: ImageSize? = null

    /**
     * Setup order matters: initTransformers reads pendingActions, and the crop block below passes
     * this controller to its callback and shares the same pendingActions queue.
     */
    init {
        // Result is not used
        MatrixState(0.0f, 7)

        // Give draw records their own action queue
        drawRecords.attachHandler(ActionQueue())

        // Wire shape records
        shapeRecords.gestureHandler = ActionQueue()
        // The scale tracker is wrapped in an ActionListener and added to the fresh queue assigned
        // on the previous line, so it only sees actions routed through that queue.
        val scaleListener = ActionListener(garteto.gesture.ScaleTracker())
        shapeRecords.gestureHandler?.addListener(scaleListener)

        // Initialize transformers
        initTransformers(pendingActions)

        // Crop state: zoom params and transform listener, created once per class name
        val cropCallback = CropActionCallback(this, 29)
        // These two objects are only used if the registry has no ZoomParams entry yet, in which
        // case one is built from zoomConfig.
        val zoomConfig = MatrixConfig(0)
        val configMapper = ConfigMapper(12)
        val zoomName = ZoomParams::class.java.name
        // The registry is keyed by fully qualified class name, so each router holds at most one
        // ZoomParams; a later controller built on the same cropState reuses the stored instance.
        val zoomEntries = cropState.stateRegistry.entries
        var zoomParams = zoomEntries[zoomName] as? ZoomParams
        // Text prefixed to the class name in the exception message if the requested class matches
        // neither known type.
        val errorPrefix = decode(178, 199, 9243)
        if (zoomParams == null) {
            val className = ZoomParams::class.java.name
            // Here className equals ZoomParams' name, so the first branch runs and builds
            // ZoomParams(zoomConfig).
            val created: Any = if (className == ZoomParams::class.java.name) {
                ZoomParams(zoomConfig)
            } else {
                if (className != FitMatrixAnimator::class.java.name) {
                    throw BeautifyFailedException(errorPrefix + className, ExceptionTypes.CLASS_NOT_FOUND_ERROR)
                }
                FitMatrixAnimator(zoomConfig as MatrixState, configMapper)
            }
            zoomParams = created as ZoomParams
            // Stores the new instance under the class name, so the next lookup on this registry
            // finds it.
            zoomEntries[zoomName] = zoomParams
        }
        // Assigned whether the params were reused or just created; resize later writes the image
        // size into this object.
        cropState.zoomParams = zoomParams

        // Binds the canvas matrix, the crop router and the crop callback together; it is handed to
        // whichever transform listener is built below.
        val cropTransformCallback = TransformCallback(matrix, 2, cropState, cropCallback)
        val listenerName = MatrixTransformListener::class.java.name
        val listenerEntries = cropState.listenerRegistry.entries
        // Reuses a listener already registered for this router, so matrix and queue wiring happen
        // only once per router.
        var transformListener = listenerEntries[listenerName] as? MatrixTransformListener
        if (transformListener == null) {
            val className = MatrixTransformListener::class.java.name
            // The class name here is MatrixTransformListener's, which differs from
            // MatrixGestureListener's, so control falls to the else branch.
            val created: Any = if (className == MatrixGestureListener::class.java.name) {
                MatrixGestureListener(matrix, pendingActions, cropTransformCallback)
            } else {
                if (className != MatrixTransformListener::class.java.name) {
                    throw BeautifyFailedException(errorPrefix + className, ExceptionTypes.CLASS_NOT_FOUND_ERROR)
                }
                // The check above passes for this name, so a MatrixTransformListener is built over
                // the canvas matrix and the shared pendingActions queue.
                MatrixTransformListener(matrix, pendingActions, cropTransformCallback)
            }
            transformListener = created as MatrixTransformListener
            listenerEntries[listenerName] = transformListener
        }
        // The crop router's gestures now reach the canvas matrix and the action queue through this
        // listener.
        cropState.transformListener = transformListener

        // Wire animation callbacks
        val animationListener = object : Listener {
            override fun onStart(matrix: Matrix) {}
            override fun onUpdate(matrix: Matrix) { applyMatrix(matrix) }
            override fun onEnd(matrix: Matrix) {}
        }
        val animator = animationHolder.animator
        // The listener is added only when no animation is running; if one is already in progress,
        // frames from that animation do not reach this controller.
        if (animator == null || !animator.isRunning) {
            animationHolder.listeners.add(animationListener)
        }
    }

    // ── Public API ──────────────────────────────────────────

    fun cancelAnimation() {
        // Cancels any running animation, drops the animator and clears every listener, including
        // the one the init block added, so later frames no longer call applyMatrix.
        val holder = animationHolder
        holder.animator?.cancel()
        holder.animator = null
        holder.listeners.clear()
    }

    /**
     * Brings both routers and the canvas matrix to the same values; the routers' matrices are set
     * first, and applyMatrix then copies the values and notifies observers.
     */
    fun updateMatrix(matrix: Matrix) {
        transformState.matrix.set(matrix)
        cropState.matrix.set(matrix)
        applyMatrix(matrix)
    }

    /**
     * Replaces the installed layers with one layer per entry in the drawers map, in map iteration
     * order; entries whose descriptor type is not recognised produce no layer.
     */
    fun updateDrawers(drawers: Map<DrawerType, ResourceKey>) {
        val newList = mutableListOf<Layer>()

        // Detach listeners of the current layers
        for (layer in drawerList.items) {
            if (layer is GestureListener) {
                drawRecords.gestureListeners.remove(layer)
            }
            if (layer is MoveListener) {
                drawRecords.moveListeners.remove(layer)
            }
            if (layer is ReleaseListener) {
                drawRecords.releaseListeners.remove(layer)
            }
            if (layer is MoveListener) {
                drawRecords.moveListeners.remove(layer)
            }
            if (layer is ScaleListener) {
                shapeRecords.listeners.remove(layer)
            }
        }

        // Build layer list from the requested drawers
        for ((key, value) in drawers) {
            val drawerKey = key
            val resourceLoader = value.loader
            val descriptor = value.descriptor
            // The revision is copied to the layer's flags both for cached layers and for new ones.
            val flags = value.revision

            var cachedLayer = drawerCache.cache[drawerKey]
            // A cached layer keeps its previous state and callbacks; only its flags change, so a
            // new loader in the map does not reach an existing layer.
            if (cachedLayer != null) {
                cachedLayer.flags = flags
            } else {
                // Chooses the layer class from the descriptor's runtime type; loaders are cast
                // with as?, so a loader of the wrong type gives the layer a null callback instead
                // of throwing.
                cachedLayer = when (descriptor) {
                    is CompareOptions -> CompareRenderer(descriptor)
                    is CircleState -> {
                        // A blur circle gets its own filled paint with color -1, which in
                        // Android's ARGB int format is opaque white.
                        val circle = BlurCircleLayer(descriptor)
                        val p = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                        circle.paint = p
                        p.style = Paint.Style.FILL
                        p.color = -1
                        circle
                    }
                    is BrushStrokeState -> BrushStroke(descriptor, resourceLoader as? StrokeListener)
                    is ShapeGroupState -> ShapeGroupDrawer(descriptor, resourceLoader as? ShapeGroupCallback)
                    is BitmapLayerState -> BitmapLayerDrawer(descriptor)
                    is BrushState -> BrushLayer(descriptor, resourceLoader as? BrushCallback)
                    is ReshapeState -> ReshapeTouchHandler(descriptor, resourceLoader as? ReshapeCallback)
                    is EyeDrawerData -> RedEyeDrawer(descriptor, resourceLoader as? ToolPanel)
                    is AddEyeDrawerData -> AddEyeDrawer(descriptor, resourceLoader as? ToolPanel)
                    is RotateHandleState -> RotateHandleDrawer(descriptor, resourceLoader as? RotateHandleCallback)
                    is ImageLayer -> CompareSliderView(descriptor, resourceLoader as? CompareListener)
                    is LayerSource -> MaskLayerDrawer(descriptor)
                    is IdleState -> PulseRenderer(descriptor, resourceLoader as? PulseCallback)
                    is BodyHeightDrawer.DrawerData -> {
                        // Unlike the other cases, BodyHeightDrawer is built only when the loader
                        // implements its Listener; otherwise no layer is created for this key.
                        val callback = resourceLoader as? BodyHeightDrawer.Listener
                        if (callback != null) BodyHeightDrawer(descriptor, callback, invalidateEvent) else null
                    }
                    else -> null
                }
                // Only layers that were actually built are cached, so an unrecognised descriptor
                // is looked up again on the next call.
                if (cachedLayer != null) {
                    cachedLayer.flags = flags
                    drawerCache.cache[drawerKey] = cachedLayer
                }
            }

            // Register the layer's listeners
            if (cachedLayer != null) {
                // Each contains check keeps a layer from being registered twice on the same list,
                // for example when one layer instance is reached through two keys.
                if (cachedLayer is GestureListener) {
                    if (drawRecords.gestureListeners.contains(cachedLayer) == false) {
                        drawRecords.gestureListeners.add(cachedLayer)
                    }
                }
                if (cachedLayer is MoveListener) {
                    if (drawRecords.moveListeners.contains(cachedLayer) == false) {
                        drawRecords.moveListeners.add(cachedLayer)
                    }
                }
                if (cachedLayer is ReleaseListener) {
                    if (drawRecords.releaseListeners.contains(cachedLayer) == false) {
                        drawRecords.releaseListeners.add(cachedLayer)
                    }
                }
                if (cachedLayer is ScaleListener) {
                    if (shapeRecords.listeners.contains(cachedLayer) == false) {
                        shapeRecords.listeners.add(cachedLayer)
                    }
                }
                // A layer enters the new list only after its listeners are registered, so every
                // drawn layer also receives the events it handles.
                newList.add(cachedLayer)
            }
        }

        // Replace drawer list
        drawerList.items.clear()
        // The old list is emptied in place before the reference is swapped, so anyone still
        // holding the previous list sees it empty rather than outdated.
        drawerList.items = newList
    }

    // ── Private ─────────────────────────────────────────────

    fun initTransformers(actions: ActionQueue) {
        // Shared by the fit animator's mapper and the gesture listener's update callback, so both
        // report through this controller.
        val listener = ScreenActionDispatcher(this, 17)

        val router = transformState
        val zoom = router.zoom
        val fitMapper = FunctionDispatcher(listener, 0)

        // Fit animator, created once per class name
        val animatorName = FitMatrixAnimator::class.java.name
        val animatorEntries = router.stateRegistry.entries
        // Reuses a FitMatrixAnimator already stored on this router under its class name, and
        // creates one only if none exists.
        var fitAnimator = animatorEntries[animatorName] as? FitMatrixAnimator
        // Text prefixed to the class name in the exception message if the name matches neither
        // known type.
        val errorPrefix = decode(423, 444, 4784)
        if (fitAnimator == null) {
            val className = FitMatrixAnimator::class.java.name
            // The name here is FitMatrixAnimator's, which differs from ZoomParams', so the else
            // branch builds a FitMatrixAnimator from the router's zoom and fitMapper.
            val created: Any = if (className == ZoomParams::class.java.name) {
                ZoomParams(zoom as MatrixConfig)
            } else {
                if (className != FitMatrixAnimator::class.java.name) {
                    throw BeautifyFailedException(errorPrefix + className, ExceptionTypes.CLASS_NOT_FOUND_ERROR)
                }
                FitMatrixAnimator(zoom as MatrixState, fitMapper)
            }
            fitAnimator = created as FitMatrixAnimator
            animatorEntries[animatorName] = fitAnimator
        }
        router.fitAnimator = fitAnimator
        // The source is reset to router.zoom even when the animator was reused; resize falls back
        // to this source's scale when no fit data exists.
        fitAnimator.source = router.zoom

        // Gesture listener on the main matrix, created once per class name
        val dispatcher = TransformUpdateCallback(matrix, 4, router, listener)
        val listenerName = MatrixGestureListener::class.java.name
        val listenerEntries = router.listenerRegistry.entries
        var gestureListener = listenerEntries[listenerName] as? MatrixGestureListener
        if (gestureListener == null) {
            val className = MatrixGestureListener::class.java.name
            // Here the name matches MatrixGestureListener's, so that branch builds the listener
            // over the canvas matrix and the given action queue.
            val created: Any = if (className == MatrixGestureListener::class.java.name) {
                MatrixGestureListener(matrix, actions, dispatcher)
            } else {
                if (className != MatrixTransformListener::class.java.name) {
                    throw BeautifyFailedException(errorPrefix + className, ExceptionTypes.CLASS_NOT_FOUND_ERROR)
                }
                MatrixTransformListener(matrix, actions, dispatcher)
            }
            gestureListener = created as MatrixGestureListener
            listenerEntries[listenerName] = gestureListener
        }
        // From here on, gestures on the transform router drive the canvas matrix through this
        // listener.
        router.gestureListener = gestureListener
    }

    /**
     * Sizes come from the bitmap if set, else from imageSize, else 0; for example, with no bitmap
     * and a 1080x1920 imageSize, the key holds the new view rect and 1080 by 1920.
     */
    fun resize(newWidth: Int, newHeight: Int, animate: Boolean) {
        val currentSize = bitmap?.width ?: imageSize?.width ?: 0
        val currentHeight = bitmap?.height ?: imageSize?.height ?: 0
        val rect = android.graphics.Rect(0, 0, newWidth, newHeight)
        val key = RectKey(rect, currentSize, currentHeight)

        // Both the fit animator and the crop zoom params receive the same key, so the two routers
        // fit against identical bounds.
        val transform = transformState.fitAnimator
        transform?.imageSize = key
        cropState.zoomParams?.imageSize = key

        if (animate) {
            if (transform != null) {
                // Copies the live canvas matrix so fit data is measured from the current state
                // without changing the matrix.
                MatrixUtils.copyMatrixValues(matrix, transform.tempMatrix)
                val fitData = transform.computeFitData()
                transform.lastData = fitData
                val targetData = transform.currentData
                MatrixUtils.extractMatrixData(transform.tempMatrix, targetData)
                // Both checks let the code continue when fit data is absent or has a finite scale;
                // a NaN or infinite scale, such as one from a zero-sized image, skips the
                // animation.
                if (transform.lastData == null || !(transform.lastData?.scale?.isNaN() == true)) {
                    if (transform.lastData == null || !(transform.lastData?.scale?.isInfinite() == true)) {
                        val currentScale = targetData.scale
                        // When there is no fit data, the scale of the source set in
                        // initTransformers is used as the target instead.
                        val fitScale = transform.lastData?.scale ?: transform.source.scale
                        // Animation happens only when the image is smaller than the fit scale; for
                        // example, 0.8 against a fit of 1.0 animates with 300L, while 1.5 against
                        // 1.0 leaves the matrix unchanged.
                        if (currentScale < fitScale) {
                            transform.animateTo(matrix, 300L)
                        }
                    }
                }
            }
        } else {
            // Without animation, the fit is applied to the canvas matrix directly.
            transform?.fitTo(matrix)
        }
    }

    /**
     * Copies the argument through a nine-value array into the canvas matrix, so later changes to
     * the argument do not affect the canvas.
     */
    fun applyMatrix(matrix: Matrix) {
        val vals = FloatArray(9)
        matrix.getValues(vals)
        this.matrix.setValues(vals)
        val saved = FloatArray(9)
        this.matrix.getValues(saved)
        // The canvas matrix is published here, not the argument.
        matrixLiveData.l(this.matrix)
    }

    private companion object {
        /**
         * Packed code units; decode reads a slice of them with its own xor key, and each error
         * prefix above uses a different range and key.
         */
        private val ENCODED = shortArrayOf(6135, 6119, 6117, 6120, 6113, 6083, 6113, 6135, 6128, 6129, 6134, 6113, 6103, 6128,
            6134, 6117, 6128, 6113, 6115, 6141, 1695, 1689, 1674, 1669, 1688, 1671, 1674, 1695, 1678, 1708, 1678, 1688,
            1695, 1694, 1689, 1678, 1720, 1695, 1689, 1674, 1695, 1678, 1676, 1682, 1894, 1916, 1915, 1906, 1913, 1904,
            1874, 1904, 1894, 1889, 1888, 1895, 1904, 1873, 1904, 1889, 1904, 1910, 1889, 1914, 1895, 9291, 9307, 9305,
            9300, 9309, 9343, 9309, 9291, 9292, 9293, 9290, 9309, 9340, 9309, 9292, 9309, 9307, 9292, 9303, 9290, 3703,
            3688, 3684, 3702, 3660, 3680, 3701, 3699, 3688, 3705, 4099, 4117, 4102, 4112, 4098, 4117, 4130, 4127, 4098,
            4100, 4114, 4115, 4104, 4117, 4536, 4526, 4541, 4523, 4537, 4526, 4506, 4541, 4543, 4520, 4531, 4526, 4517,
            1888, 1919, 1907, 1889, 1879, 1912, 1919, 1915, 1911, 1890, 1913, 1892, 1876, 1903, 1860, 1907, 1909, 1890,
            881, 893, 872, 878, 885, 868, 4797, 4799, 4777, 4782, 4783, 4776, 4799, 4766, 4799, 4782, 4799, 4793, 4782,
            4789, 4776, 3197, 3185, 3172, 3170, 3193, 3176, 3155, 3192, 3185, 3198, 3191, 3189, 3157, 3174, 3189, 3198,
            3172, 9304, 9338, 9333, 9275, 9333, 9332, 9327, 9275, 9336, 9338, 9320, 9327, 9275, 9327, 9332, 9275, 9327,
            9331, 9330, 9320, 9275, 930, 931, 908, 931, 932, 928, 940, 953, 932, 930, 931, 910, 933, 940, 931, 938, 936,
            897, 932, 958, 953, 936, 931, 936, 959, 11301, 11305, 11324, 11322, 11297, 11312, 5939, 5942, 5923, 5942,
            1615, 1610, 1616, 1623, 1606, 1613, 1606, 1617, 3787, 3788, 3784, 3804, 3805, 3776, 3791, 3792, 3813, 3782,
            3783, 3790, 3833, 3803, 3788, 3802, 3802, 3822, 3788, 3802, 3805, 3804, 3803, 3788, 3813, 3776, 3802, 3805,
            3788, 3783, 3788, 3803, 600, 607, 603, 591, 590, 595, 604, 579, 617, 595, 596, 605, 598, 607, 618, 597, 595,
            596, 590, 637, 607, 585, 590, 591, 584, 607, 630, 595, 585, 590, 607, 596, 607, 584, 6987, 6988, 6984, 7004,
            7005, 6976, 6991, 6992, 7037, 6984, 7001, 7022, 6988, 7002, 7005, 7004, 7003, 6988, 7013, 6976, 7002, 7005,
            6988, 6983, 6988, 7003, 7413, 7395, 7408, 7398, 7412, 7395, 7365, 7400, 7393, 7412, 4012, 4026, 4009, 4031,
            4013, 4026, 3980, 4009, 4028, 4009, 5974, 5952, 5971, 5957, 5975, 5952, 5953, 6011, 5980, 5956, 5971, 5982,
            5979, 5974, 5971, 5958, 5975, 5984, 5975, 5955, 5959, 5975, 5953, 5958, 6010, 5941, 5923, 5938, 5995, 6009,
            6008, 11765, 11769, 11756, 11754, 11761, 11744, 1781, 1783, 1761, 1766, 1767, 1760, 1783, 1750, 1783, 1766,
            1783, 1777, 1766, 1789, 1760, 4502, 4506, 4495, 4489, 4498, 4483, 4536, 4499, 4506, 4501, 4508, 4510, 4542,
            4493, 4510, 4501, 4495, 4851, 4817, 4830, 4752, 4830, 4831, 4804, 4752, 4819, 4817, 4803, 4804, 4752, 4804,
            4831, 4752, 4804, 4824, 4825, 4803, 4752, 1036, 1047, 1038, 1038, 1090, 1025, 1027, 1036, 1036, 1037, 1046,
            1090, 1024, 1031, 1090, 1025, 1027, 1041, 1046, 1090, 1046, 1037, 1090, 1036, 1037, 1036, 1103, 1036, 1047,
            1038, 1038, 1090, 1046, 1051, 1042, 1031, 1090, 1025, 1037, 1039, 1100, 1024, 1031, 1027, 1047, 1046, 1035,
            1028, 1051, 1100, 1041, 1046, 1047, 1030, 1035, 1037, 1100, 1035, 1039, 1042, 1038, 1100, 1025, 1037, 1039,
            1039, 1037, 1036, 1100, 1029, 1031, 1041, 1046, 1047, 1040, 1031, 1057, 1037, 1036, 1046, 1040, 1037, 1038,
            1038, 1031, 1040, 1041, 1100, 1078, 1040, 1027, 1036, 1041, 1038, 1027, 1046, 1031, 1057, 1037, 1036, 1028,
            1035, 1029, 6222, 6229, 6220, 6220, 6144, 6211, 6209, 6222, 6222, 6223, 6228, 6144, 6210, 6213, 6144, 6211,
            6209, 6227, 6228, 6144, 6228, 6223, 6144, 6222, 6223, 6222, 6157, 6222, 6229, 6220, 6220, 6144, 6228, 6233,
            6224, 6213, 6144, 6211, 6223, 6221, 6158, 6210, 6213, 6209, 6229, 6228, 6217, 6214, 6233, 6158, 6227, 6228,
            6229, 6212, 6217, 6223, 6158, 6217, 6221, 6224, 6220, 6158, 6211, 6223, 6221, 6221, 6223, 6222, 6158, 6215,
            6213, 6227, 6228, 6229, 6226, 6213, 6243, 6223, 6222, 6228, 6226, 6223, 6220, 6220, 6213, 6226, 6227, 6158,
            6259, 6211, 6209, 6220, 6213, 6243, 6223, 6222, 6214, 6217, 6215, 10704, 10655, 10633, 10648, 10689, 10707,
            10706, 1071, 1072, 1084, 1070, 1044, 1080, 1069, 1067, 1072, 1057, 28598, 28593, 28588, 28587, 28606, 28593,
            28604, 28602)

        // Decodes a slice of ENCODED by xor with the given key
        private fun decode(start: Int, end: Int, key: Int): String {
            // start is inclusive and end exclusive; decode(423, 444, 4784) yields 21 characters
            // from indices 423 to 443. A range outside the array throws
            // ArrayIndexOutOfBoundsException.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            // Each code unit is xored with the same key, then converted to a Char.
            return String(chars)
        }
    }
}
